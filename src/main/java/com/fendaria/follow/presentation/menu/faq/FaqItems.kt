/*
 * Gson fills the Title and WebViewUrl JSON keys; both default to empty strings.
 */
package com.fendaria.follow.presentation.menu.faq

import com.google.gson.annotations.SerializedName

class FaqItems {
    @SerializedName("Title")
    val itemTitle: String = ""


    val title: String
        get() = itemTitle

    @SerializedName("WebViewUrl")
    val webViewItemUrl: String = ""

    val webViewUrl : String
        get() = webViewItemUrl

}
