package com.fendaria.follow.mapping

/**
 * Class used to map key/value pairs
 *
 */
data class KeyValue(val key: String, val value: String)
