/*
 * Decodes an image from a URI at a reduced power-of-two sample size and reads dimension resources
 * as pixel ints.
 */
package com.fendaria.follow.presentation.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.TypedValue
import com.fendaria.bulk.PairUtils

object BitmapUtils {

    /**
     * Works in two passes: the first decodes bounds only to learn the image size, and the second
     * reopens the stream, because the first consumed it, and decodes pixels. Any failure,
     * including a URI that cannot be opened, returns null.
     */
    @JvmStatic
    fun decodeScaledBitmap(
        context: Context,
        uriString: String,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {

        val options = BitmapFactory.Options()
        try {

            context.contentResolver.openInputStream(Uri.parse(uriString)).use { stream ->
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(stream, null, options)
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
            }
        } catch (e: Exception) {
            return null
        }

        return try {
            context.contentResolver.openInputStream(Uri.parse(uriString))
                .use { stream ->
                    options.inJustDecodeBounds = false
                    BitmapFactory.decodeStream(stream, null, options)
                }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * getDimension already returns pixels for the current display, and COMPLEX_UNIT_PX leaves the
     * value as is, so this returns that size truncated to Int.
     */
    @JvmStatic
    fun dpToPx(context: Context, dimenRes: Int): Int {
        val dpInFloat = context.resources.getDimension(dimenRes)
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            dpInFloat,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Doubles the factor while both halved sides still reach the request. Example: 4000 wide by
     * 3000 high against 1000x1000 gives halves 2000 and 1500; at factor 2, 1500/2 is 750, below
     * 1000, so 2 is returned.
     */
    @JvmStatic
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        var inSampleSize = 1
        val (height, width) = PairUtils.Ints.pairOf(options.outHeight, options.outWidth)
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

}
