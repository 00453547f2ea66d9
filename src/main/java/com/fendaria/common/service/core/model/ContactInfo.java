/*
 * Mutable contact record holding ids, email, name, state number, language and country codes. It is
 * built either through its setters or through the nested Builder, which fills a single instance
 * field by field. toString prints every field for logging.
 */
package com.fendaria.common.service.core.model;

import java.util.UUID;

public class ContactInfo {
    /**
     * The fields are package-private, so code in this package can read or write them without the
     * setters. UUID and String fields left unset stay null, and State stays 0.
     */
    UUID ContactId;
    String Email;
    String Name;
    UUID PublisherAccountId;
    int State;
    UUID SubscriptionId;
    String LanguageCode;
    String CountryCode;

    public UUID getContactId() {
        return this.ContactId;
    }

    public String getEmail() {
        return this.Email;
    }

    public String getName() {
        return this.Name;
    }

    public UUID getPublisherAccountId() {
        return this.PublisherAccountId;
    }

    public int getState() {
        return this.State;
    }

    public UUID getSubscriptionId() {
        return this.SubscriptionId;
    }

    public void setContactId(UUID contactId) {
        this.ContactId = contactId;
    }

    public void setEmail(String email) {
        this.Email = email;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setPublisherAccountId(UUID publisherAccountId) {
        this.PublisherAccountId = publisherAccountId;
    }

    public String getLanguageCode() {
        return this.LanguageCode;
    }

    public String getCountryCode() {
        return this.CountryCode;
    }

    public void setLanguageCode(String languageCode) {
        this.LanguageCode = languageCode;
    }

    public void setCountryCode(String countryCode) {
        this.CountryCode = countryCode;
    }

    public void setState(int state) {
        this.State = state;
    }

    public void setSubscriptionId(UUID subscriptionId) {
        this.SubscriptionId = subscriptionId;
    }

    /**
     * Null fields print as the text null. Only Email and Name are wrapped in single quotes, so a
     * null email appears as 'null'.
     */
    public String toString() {
        return "ContactInfo{ContactId=" + this.ContactId + ", Email='" + this.Email + '\'' + ", Name='" + this.Name + '\'' + ", PublisherAccountId=" + this.PublisherAccountId + ", State=" + this.State + ", SubscriptionId=" + this.SubscriptionId + ", LanguageCode=" + this.LanguageCode + ", CountryCode=" + this.CountryCode + '}';
    }

    /**
     * Chained builder: each setter writes one field and returns the same Builder, so calls can be
     * strung together before build.
     */
    public static class Builder {
        /**
         * This instance is created once, when the Builder is made, and every setter writes
         * straight into it.
         */
        private final ContactInfo contactInfo = new ContactInfo();

        public Builder setContactId(UUID contactId) {
            this.contactInfo.ContactId = contactId;
            return this;
        }

        public Builder setEmail(String email) {
            this.contactInfo.Email = email;
            return this;
        }

        public Builder setName(String name) {
            this.contactInfo.Name = name;
            return this;
        }

        public Builder setPublisherAccountId(UUID publisherAccountId) {
            this.contactInfo.PublisherAccountId = publisherAccountId;
            return this;
        }

        public Builder setState(int state) {
            this.contactInfo.State = state;
            return this;
        }

        public Builder setSubscriptionId(UUID subscriptionId) {
            this.contactInfo.SubscriptionId = subscriptionId;
            return this;
        }

        public Builder setLanguageCode(String languageCode) {
            this.contactInfo.LanguageCode = languageCode;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.contactInfo.CountryCode = countryCode;
            return this;
        }

        /**
         * Returns the shared instance, not a copy. Calling build twice yields the same object, and
         * setter calls made after build still change the ContactInfo already returned.
         */
        public ContactInfo build() {
            return this.contactInfo;
        }
    }
}
