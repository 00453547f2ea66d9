/*
 * Shows an error dialog with a single OK button that dismisses it, tinted in the given color.
 */
package com.fendaria.follow.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.fendaria.follow.R

object ErrorDialogs {

    @JvmStatic
    fun showErrorDialog(context: Context, color: Int, message: String) {
        // Declared before the builder so the OK handler can dismiss the dialog that create returns
        // afterwards.
        lateinit var errorDialog: AlertDialog
        val errorDialogBuilder = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.error_title))
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.ok)) { _, _ -> errorDialog.dismiss() }
        errorDialog = errorDialogBuilder.create()
        // The tint is applied on show because the dialog's buttons do not exist until it is shown.
        errorDialog.setOnShowListener {
            errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color)
        }
        errorDialog.show()
    }

}
