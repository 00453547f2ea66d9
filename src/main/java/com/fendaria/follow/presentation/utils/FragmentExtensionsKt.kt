/*
 * Extension helpers for screens. The first swaps the fragment in a container with slide
 * animations, and the second installs a toolbar as the action bar and routes its navigation icon
 * to back.
 */
package com.fendaria.follow.presentation.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fendaria.WebAPI.legal.LegalAgreementPresenter.setupActionBar
import com.fendaria.follow.R

fun FragmentActivity.replaceFragment(
    fragment: Fragment,
    frameId: Int,
    addToBackStack: Boolean
) {
    // The animations are given in enter, exit, pop-enter, pop-exit order, so going back slides the
    // other way.
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
        .replace(frameId, fragment)
        .apply {
            if (addToBackStack) {
                // Every entry gets the same literal name "javaClass".
                addToBackStack("javaClass")
            }
        }
        .commit()
}

fun Fragment.setupToolbar(
    toolbar: Toolbar,
    @StringRes title: Int,
    @DrawableRes navigationIcon: Int
) {
    // Throws if the fragment is not attached or if its activity is not an AppCompatActivity.
    val activity = this.requireActivity() as AppCompatActivity
    activity.setSupportActionBar(toolbar)
    setupActionBar(activity.supportActionBar, title, navigationIcon)
    toolbar.setNavigationOnClickListener { activity.onBackPressed() }
}
