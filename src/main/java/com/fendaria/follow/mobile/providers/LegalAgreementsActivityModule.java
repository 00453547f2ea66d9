/*
 * Declares an AndroidInjector subcomponent for LegalAgreementsActivity, with a nested abstract
 * AndroidInjector.Builder bound to the same activity type.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.legal.LegalAgreementsActivity;
import dagger.android.AndroidInjector;

public abstract class LegalAgreementsActivityModule {

   public interface Subcomponent extends AndroidInjector<LegalAgreementsActivity> {

      public abstract class Builder extends AndroidInjector.Builder<LegalAgreementsActivity> {
      }
   }
}
