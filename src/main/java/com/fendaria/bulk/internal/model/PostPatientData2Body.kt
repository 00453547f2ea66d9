/*
 * Holds one DataPost value in a data class, giving value equality and copying.
 */
package com.fendaria.bulk.internal.model

import com.fendaria.bulk.internal.json.DataPost

data class PostPatientData2Body(
    val DataPost: DataPost
)
