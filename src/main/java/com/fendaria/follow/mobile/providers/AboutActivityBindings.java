package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.menu.AboutActivity;

public abstract class AboutActivityBindings {

    /**
     * Builder for the AboutActivity subcomponent binding.
     */
    public interface AboutActivityBuilder<T> extends a.a.a_2 {
        public abstract class AboutActivitySubcomponent extends a.a.a_2.a_3<AboutActivity> {
        }
    }
}
