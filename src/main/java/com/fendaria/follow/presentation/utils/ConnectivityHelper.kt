/*
 * Checks connectivity and shows the app's two error dialogs, for no internet and for a server
 * error. Each dialog has one OK button that dismisses it, tinted with the given color.
 */
package com.fendaria.follow.presentation.utils

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.fendaria.follow.R

object ConnectivityHelper {

    /**
     * Counts as offline when there is no active network or when it is neither connected nor
     * connecting, because a null result is not true.
     */
    @JvmStatic
    fun isOffline(context: Context): Boolean =
        (context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnectedOrConnecting != true

    @JvmStatic
    fun showNoInternetDialog(
        context: Context,
        color: Int = ContextCompat.getColor(context, R.color.buttonTextEnabled)
    ) {
        val builder = AlertDialog.Builder(context)
        // Declared before it is built because the button lambda refers to it; the lambda runs only
        // after create has assigned it.
        lateinit var errorDialog: AlertDialog
        builder.setTitle(context.getString(R.string.dialog_no_internet_title))
            .setMessage(context.getString(R.string.dialog_no_internet_text))
            .setPositiveButton(context.getString(R.string.ok)) { _, _ -> errorDialog.dismiss() }
        errorDialog = builder.create()
        // The tint is applied on show because the dialog's buttons exist only once it is shown.
        errorDialog.setOnShowListener {
            errorDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(color)
        }
        errorDialog.show()
    }

    @JvmStatic
    fun showServerErrorDialog(context: Context, color: Int) {
        val builder = AlertDialog.Builder(context)
        lateinit var errorDialog: AlertDialog
        builder.setTitle(context.getString(R.string.dialog_server_error_title))
            .setMessage(context.getString(R.string.dialog_server_error_text))
            .setPositiveButton(context.getString(R.string.ok)) { _, _ -> errorDialog.dismiss() }
        errorDialog = builder.create()
        errorDialog.setOnShowListener {
            errorDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(color)
        }
        errorDialog.show()
    }
}
