/*
 * Holds one FAQ entry's title and the page URL it opens.
 */
package com.fendaria.follow.presentation.menu.faq

data class FaqItem(val title: String, val url: String)
