package com.fendaria.common.service.core.model

/**
 * A subscriber's account id, account name and password as the repository stores them.
 */
data class Credentials(val accountId: String?, val accountName: String?, val password: String?)
