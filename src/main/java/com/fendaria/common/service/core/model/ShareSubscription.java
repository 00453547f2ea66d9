/*
 * Groups subscription, alert-setting and contact data in one object. The object is filled only
 * through its Builder, since its fields have no public setters.
 */
package com.fendaria.common.service.core.model;

/**
 * Contains all subscriber data. Subscription + alert + contact data
 */
public class ShareSubscription {

    private SubscriptionInfo subscriptionInfo;
    private SubscriptionAlertSettings alertSettings;
    private ContactInfo contactInfo;


    public SubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public SubscriptionAlertSettings getAlertSettings() {
        return alertSettings;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }


    @Override
    public String toString() {
        // Calls toString() on each part, so it throws NullPointerException if the builder left any
        // of the three unset.
        return "ShareSubscription{" +
                "subscriptionInfo=" + subscriptionInfo.toString() +
                ", alertSettings=" + alertSettings.toString() +
                ", contactInfo=" + contactInfo.toString() +
                '}';
    }

    public static class Builder {

        /**
         * The builder creates one instance up front and its setters write into it directly.
         * build() therefore returns that same object every time, and setters called after build()
         * still change it.
         */
        private final ShareSubscription sub = new ShareSubscription();

        public Builder setAlertSettings(SubscriptionAlertSettings alertSettings) {
            sub.alertSettings = alertSettings;
            return this;
        }

        public Builder setContactInfo(ContactInfo contactInfo) {
            sub.contactInfo = contactInfo;
            return this;
        }

        public Builder setSubscriptionInfo(SubscriptionInfo subscriptionInfo) {
            sub.subscriptionInfo = subscriptionInfo;
            return this;
        }

        public ShareSubscription build() {
            return sub;
        }
    }

}
