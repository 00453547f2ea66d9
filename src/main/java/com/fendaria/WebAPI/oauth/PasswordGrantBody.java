/*
 * Builds the URL-encoded form body for an OAuth password-grant request, joining fixed and per-user
 * fields. The client id is the only value sent without encoding.
 */
package com.fendaria.WebAPI.oauth;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

final class PasswordGrantBody {

    private final UUID clientId;
    private final String clientSecret;
    private final String username;
    private final String password;

    public PasswordGrantBody(UUID clientId, String clientSecret, String username, String password) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.username = username;
        this.password = password;
    }

    public final String toFormBody() {

        // A UUID's text is only hex digits and hyphens, so it needs no encoding; it is upper-cased
        // before sending.
        String useridString  = clientId.toString().toUpperCase();

        String body = "";

        body += "grant_type=password";
        body += "&client_secret=" + encode(clientSecret);
        // The scope is fixed, so every request asks for the same single scope.
        body += "&scope=AccountManagement";
        body += "&client_id=" + useridString;
        body += "&username=" + encode(username);
        body += "&password=" + encode(password);

        return body;
    }

    // Form values are URL-encoded so characters such as '&' or '+' reach the server intact
    static String encode(String value) {
        try {
            // String.valueOf turns a null argument into the text "null", so a missing value is
            // sent as that word.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the raw text is not
            // reached in practice.
            return String.valueOf(value);
        }
    }
}
