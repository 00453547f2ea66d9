/*
 * Identifies a sharer by UUID and display name; the image path is optional and can be changed
 * later.
 */
package com.fendaria.follow.mapping

import java.util.UUID

data class Sharer(val id: UUID, val name: String, var imagePath: String? = null)
