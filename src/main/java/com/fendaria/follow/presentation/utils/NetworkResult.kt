/*
 * Three outcomes a network call can report to the presentation layer.
 */
package com.fendaria.follow.presentation.utils

enum class NetworkResult {
    Success,
    ServerError,
    NoInternet
}
