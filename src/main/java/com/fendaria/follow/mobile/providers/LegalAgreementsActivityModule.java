package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.legal.LegalAgreementsActivity;

/**
 * Keep LegalAgreementsActivity the same in both the Subcomponent and its Builder.
 */
public abstract class LegalAgreementsActivityModule {

   public interface Subcomponent extends a.a.a_2<LegalAgreementsActivity> {

      public abstract class Builder extends a.a.a_2.a_3<LegalAgreementsActivity> {
      }
   }
}
