/*
 * Gson fills faqItems from the "items" array; get() returns it, or null when absent.
 */
package com.fendaria.follow.presentation.menu.faq

import com.google.gson.annotations.SerializedName

class FaqResponse {
    @SerializedName("items")
     var faqItems: List<FaqItems>? = null

    fun get(): List<FaqItems>? {
        return faqItems
    }

}
