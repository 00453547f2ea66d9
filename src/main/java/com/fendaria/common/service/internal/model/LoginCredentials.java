/*
 * Immutable login body holding the app id, account name and password as plain strings with no
 * accessors; nothing here checks for null or empty values.
 */
package com.fendaria.common.service.internal.model;

/**
 * Request body of the publisher login.
 */
public class LoginCredentials {
    private final String ApplicationId;
    private final String AccountName;
    private final String Password;

    public LoginCredentials(String applicationId, String accountName, String password) {
        this.ApplicationId = applicationId;
        this.AccountName = accountName;
        this.Password = password;
    }
}
