package com.fendaria.follow.storage

import java.io.Closeable

/**
 * Closing releases the transaction; changes are kept only through commit.
 */
interface Transaction : Closeable {
    /**
     * Commit the transaction and any changes made.
     */
    fun commit()

    interface TransactionFactory {
        /**
         * Begin a new transaction.
         */
        fun beginTransaction(): Transaction
    }
}
