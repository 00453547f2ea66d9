package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.legal.LegalTimeoutActivity;

/**
 * Keep LegalTimeoutActivity the same in both the Subcomponent and its Builder.
 */
public abstract class LegalTimeoutActivityModule {

   public interface Subcomponent extends a.a.a_2<LegalTimeoutActivity> {

      public abstract class Builder extends a.a.a_2.a_3<LegalTimeoutActivity> {
      }
   }
}
