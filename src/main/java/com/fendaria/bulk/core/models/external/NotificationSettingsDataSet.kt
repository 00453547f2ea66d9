package com.fendaria.bulk.core.models.external

/**
 * Pairs a subscriber notification with its notification settings
 * Used by [NotificationSettingsRecord]
 */
data class NotificationSettingsDataSet(
    var Notification: SubscriberNotification,
    var NotificationSettings: List<NotificationSettings>
)
