/*
 * Pairs a subscription id with its subscriber name in one notification.
 */
package com.fendaria.bulk.core.models.external

data class SubscriberNotification (
    var SubscriptionId: String,
    var SubscriberName: String
)
