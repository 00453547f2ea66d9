/*
 * Declares the singleton-scoped Dagger component, built from AppModule, that injects
 * FollowApplication; its builder binds the Application passed to application() into the graph
 * before build() creates the component.
 */
package com.fendaria.follow.mobile.providers

import android.app.Application
import com.fendaria.follow.mobile.FollowApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent : AndroidInjector<FollowApplication> {

    /**
     * The application parameter is typed as nullable.
     */
    override fun inject(application: FollowApplication?)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application?) : Builder

        fun build(): AppComponent
    }
}
