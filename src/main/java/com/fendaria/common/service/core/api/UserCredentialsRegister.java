/*
 * Takes a user name and password and defines integer status codes for credential outcomes, from 0
 * for not OK up to 5.
 */
package com.fendaria.common.service.core.api;

public interface UserCredentialsRegister {
    int CREDENTIALS_OK = 1;
    int CREDENTIALS_NOK = 0;
    int CREDENTIALS_SERVER_ERROR = 2;
    int CREDENTIALS_SYS_ERROR = 3;
    int CREDENTIALS_UAM_ERROR = 5;

    void setUserCredentials(String userName, String password);
}
