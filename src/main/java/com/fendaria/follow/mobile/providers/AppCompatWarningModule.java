/*
 * Holds the Dagger Android injector subcomponent for AppCompatWarningActivity. Its nested abstract
 * builder extends AndroidInjector.Builder, so the graph can produce a members injector for that
 * activity.
 */
package com.fendaria.follow.mobile.providers;

import com.fendaria.follow.presentation.app_compat.AppCompatWarningActivity;

import dagger.android.AndroidInjector;

public abstract class AppCompatWarningModule
{
    public interface AppCompatWarningSubcomponent extends AndroidInjector<AppCompatWarningActivity>
    {
        abstract class Builder extends AndroidInjector.Builder<AppCompatWarningActivity>
        {

        }
    }
}
