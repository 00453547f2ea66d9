/*
 * Wraps a storage failure and keeps the original throwable as its cause.
 */
package com.fendaria.follow.storage

class StorageException(cause: Throwable) : Exception(cause)
