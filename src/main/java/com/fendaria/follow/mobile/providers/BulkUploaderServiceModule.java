package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.utils.bulkdata.BulkUploaderService;

/**
 * Both declarations target BulkUploaderService. Changing one type argument alone breaks the
 * pairing.
 */
public abstract class BulkUploaderServiceModule {

   public interface Subcomponent extends a.a.a_2<BulkUploaderService> {

      public abstract class Builder extends a.a.a_2.a_3<BulkUploaderService> {
      }
   }
}
