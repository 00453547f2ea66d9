/*
 * Mutable holder for one notification, carrying the IDs that alert acknowledgements use.
 */
package com.fendaria.follow

import java.util.UUID

data class NotificationModel(
    var notificationId: UUID,
    var subscriptionId: UUID,
    var timeStamp: String,
    var alertType: String,
    var alertSound: String,
    var notificationMessage: String
)
