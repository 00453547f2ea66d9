/*
 * Retrofit interface with one GET to links/follow/faq, parsed into FaqResponse.
 */
package com.fendaria.follow.presentation.menu.faq

import retrofit2.Call
import retrofit2.http.GET

interface FaqService {
    @GET("links/follow/faq")
    fun fetchFaqs(): Call<FaqResponse>
}
