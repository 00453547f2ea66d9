/*
 * Acknowledges a notification model and reports through a callback that takes the model.
 */
package com.fendaria.follow

interface NotificationAcknowledger {
    fun acknowledge(notificationModel: NotificationModel, callback: (NotificationModel) -> Unit)
}
