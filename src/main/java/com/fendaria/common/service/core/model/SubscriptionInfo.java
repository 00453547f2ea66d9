/*
 * Carries one subscription's details: ids as UUIDs, times as strings, flags, a permissions number,
 * a contact name, and a subscriber state stored as its number. The full constructor sets every
 * field, and the no-arg constructor fills defaults that the nested Builder then overwrites field
 * by field. getState and setState convert between ShareSubscriberState and the stored number, and
 * toString prints that number.
 */
package com.fendaria.common.service.core.model;

import java.util.Date;
import java.util.UUID;

public class SubscriptionInfo {

    /**
     * These fields are package-private, so the Builder and any code in the same package can write
     * them directly, without the setters.
     */
    UUID SubscriptionId;
    String DateTimeCreated;
    String DateTimeModified;
    boolean IsEnabled;
    /**
     * Holds the value of getStateNumber; every write passes through a ShareSubscriberState, and
     * getState turns the number back with fromStateNumber.
     */
    int State;
    String InviteExpires;
    String DisplayName;
    UUID ContactId;
    UUID SubscriberId;
    int Permissions;
    String ContactName;
    boolean IsMonitoringSessionActive;
    UUID InvitationId;

    /**
     * Copies each argument as given. Only subscriberState is dereferenced, so a null there throws
     * NullPointerException, while nulls in the other arguments are stored.
     */
    public SubscriptionInfo(UUID subscriptionId, String dateTimeCreated, String dateTimeModified, boolean isEnabled, ShareSubscriberState subscriberState, String inviteExpires, String displayName, UUID contactId, UUID subscriberId, int permissions, String contactName, boolean isMonitoringSessionActive, UUID invitationId) {
        this.SubscriptionId = subscriptionId;
        this.DateTimeCreated = dateTimeCreated;
        this.DateTimeModified = dateTimeModified;
        this.IsEnabled = isEnabled;
        this.State = subscriberState.getStateNumber();
        this.InviteExpires = inviteExpires;
        this.DisplayName = displayName;
        this.ContactId = contactId;
        this.SubscriberId = subscriberId;
        this.Permissions = permissions;
        this.ContactName = contactName;
        this.IsMonitoringSessionActive = isMonitoringSessionActive;
        this.InvitationId = invitationId;
    }

    /**
     * The three dates come from separate Date.toString() calls in the JVM's default time zone, so
     * they can differ if construction crosses a second. The ids are UUIDs built from two zero
     * longs, and the names are literal strings.
     */
    public SubscriptionInfo() {
        this.SubscriptionId = new UUID(0L, 0L);
        this.DateTimeCreated = new Date().toString();
        this.DateTimeModified = new Date().toString();
        this.IsEnabled = true;
        this.State = ShareSubscriberState.Unknown.getStateNumber();
        this.InviteExpires = new Date().toString();
        this.DisplayName = "DisplayName";
        this.ContactId = new UUID(0L, 0L);
        this.SubscriberId = new UUID(0L, 0L);
        this.Permissions = 0;
        this.ContactName = "ContactName";
        this.IsMonitoringSessionActive = false;
        this.InvitationId = new UUID(0L, 0L);
    }

    public UUID getSubscriptionId() {
        return SubscriptionId;
    }

    public void setSubscriptionId(UUID subscriptionId) {
        SubscriptionId = subscriptionId;
    }

    public String getDateTimeCreated() {
        return DateTimeCreated;
    }

    public void setDateTimeCreated(String dateTimeCreated) {
        DateTimeCreated = dateTimeCreated;
    }

    public String getDateTimeModified() {
        return DateTimeModified;
    }

    public void setDateTimeModified(String dateTimeModified) {
        DateTimeModified = dateTimeModified;
    }

    public boolean isEnabled() {
        return IsEnabled;
    }

    public void setEnabled(boolean enabled) {
        IsEnabled = enabled;
    }

    /**
     * Converts on every read, so the result depends on what fromStateNumber returns for the stored
     * number.
     */
    public ShareSubscriberState getState() {
        return ShareSubscriberState.fromStateNumber(State);
    }

    /**
     * A null state throws NullPointerException.
     */
    public void setState(ShareSubscriberState subscriberState) {
        State = subscriberState.getStateNumber();
    }

    public String getInviteExpires() {
        return InviteExpires;
    }

    public void setInviteExpires(String inviteExpires) {
        InviteExpires = inviteExpires;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public UUID getContactId() {
        return ContactId;
    }

    public void setContactId(UUID contactId) {
        ContactId = contactId;
    }

    public UUID getSubscriberId() {
        return SubscriberId;
    }

    public void setSubscriberId(UUID subscriberId) {
        SubscriberId = subscriberId;
    }

    public int getPermissions() {
        return Permissions;
    }

    public void setPermissions(int permissions) {
        Permissions = permissions;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public boolean isMonitoringSessionActive() {
        return IsMonitoringSessionActive;
    }

    public void setMonitoringSessionActive(boolean monitoringSessionActive) {
        IsMonitoringSessionActive = monitoringSessionActive;
    }

    public UUID getInvitationId() {
        return InvitationId;
    }

    public void setInvitationId(UUID invitationId) {
        InvitationId = invitationId;
    }

    @Override
    public String toString() {
        // State prints as its raw number, not the state's name.
        return "SubscriptionInfo{" +
                "SubscriptionId=" + SubscriptionId +
                ", DateTimeCreated='" + DateTimeCreated + '\'' +
                ", DateTimeModified='" + DateTimeModified + '\'' +
                ", IsEnabled=" + IsEnabled +
                ", State=" + State +
                ", InviteExpires='" + InviteExpires + '\'' +
                ", DisplayName='" + DisplayName + '\'' +
                ", ContactId=" + ContactId +
                ", SubscriberId=" + SubscriberId +
                ", Permissions=" + Permissions +
                ", ContactName='" + ContactName + '\'' +
                ", IsMonitoringSessionActive=" + IsMonitoringSessionActive +
                ", InvitationId=" + InvitationId +
                '}';
    }

    /**
     * Starts from the no-arg defaults and writes each value straight into one SubscriptionInfo,
     * returning itself so calls can be chained.
     */
    public static class Builder {
        private final SubscriptionInfo subscriptionInfo;

        public Builder() {
            subscriptionInfo = new SubscriptionInfo();
        }

        public Builder setSubscriptionId(UUID subscriptionId) {
            subscriptionInfo.SubscriptionId = subscriptionId;
            return this;
        }

        public Builder setDateTimeCreated(String dateTimeCreated) {
            subscriptionInfo.DateTimeCreated = dateTimeCreated;
            return this;
        }

        public Builder setDateTimeModified(String dateTimeModified) {
            subscriptionInfo.DateTimeModified = dateTimeModified;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            subscriptionInfo.IsEnabled = enabled;
            return this;
        }

        /**
         * A null state throws NullPointerException, and values set by earlier calls stay in place.
         */
        public Builder setState(ShareSubscriberState state) {
            subscriptionInfo.State = state.getStateNumber();
            return this;
        }

        public Builder setInviteExpires(String inviteExpires) {
            subscriptionInfo.InviteExpires = inviteExpires;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            subscriptionInfo.DisplayName = displayName;
            return this;
        }

        /**
         * The parameter is named contactAlertId, but the value goes into ContactId.
         */
        public Builder setContactId(UUID contactAlertId) {
            subscriptionInfo.ContactId = contactAlertId;
            return this;
        }

        public Builder setSubscriberId(UUID subscriberId) {
            subscriptionInfo.SubscriberId = subscriberId;
            return this;
        }

        public Builder setPermissions(int permissions) {
            subscriptionInfo.Permissions = permissions;
            return this;
        }

        public Builder setContactName(String contactName) {
            subscriptionInfo.ContactName = contactName;
            return this;
        }

        public Builder setMonitoringSessionActive(boolean monitoringSessionActive) {
            subscriptionInfo.IsMonitoringSessionActive = monitoringSessionActive;
            return this;
        }

        public Builder setInvitationId(UUID invitationId) {
            subscriptionInfo.InvitationId = invitationId;
            return this;
        }

        /**
         * Returns the same instance each time, not a copy, so setter calls made after build, or a
         * second build, change and share that one object.
         */
        public SubscriptionInfo build() {
            return subscriptionInfo;
        }
    }
}
