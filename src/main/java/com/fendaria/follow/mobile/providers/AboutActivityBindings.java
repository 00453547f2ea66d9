/*
 * Declares, for Dagger's Android injection, an injector interface and a nested abstract builder
 * typed to AboutActivity; it holds no runnable code.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.AboutActivity;
import dagger.android.AndroidInjector;

public abstract class AboutActivityBindings {

    public interface AboutActivityBuilder<T> extends AndroidInjector<T> {
        public abstract class AboutActivitySubcomponent extends AndroidInjector.Builder<AboutActivity> {
        }
    }
}
