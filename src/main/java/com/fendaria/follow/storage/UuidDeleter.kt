/*
 * Declares a single operation: deleting whatever a UUID identifies.
 */
package com.fendaria.follow.storage

import java.util.UUID

interface UuidDeleter {
    fun delete(uuid: UUID)
}
