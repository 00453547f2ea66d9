package com.fendaria.follow.mapping

/**
 * Class used to map key/value pairs
 *
 */
internal data class KeyValue(val key: String, val value: String)
