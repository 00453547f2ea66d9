/*
 * Checks the legal services client against a JDK HttpServer on a free loopback port. One test
 * captures the form body of the token request, answers with a fixed one-hour Bearer token, and
 * checks both what was parsed and what was sent. The other checks that asking for the webview URL
 * with a back button but no access token throws.
 */
package com.fendaria.WebAPI.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fendaria.WebAPI.oauth.AccessToken;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.RestAdapter;

@RunWith(RobolectricTestRunner.class)
public class FendariaLegalServicesTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // Stopping with no delay releases the port at once; the null check covers the test
            // that starts no server.
            server.stop(0);
        }
    }

    private FendariaLegalServices services(String oAuthUrl) {
        // Only the token URL varies per test; the base URL points at loopback port 1, which no
        // test here serves.
        return new FendariaLegalServices("http://127.0.0.1:1", "https://legal.test/page", oAuthUrl,
                UUID.fromString("0f8fad5b-d9cb-469f-a165-70867728950e"), "42", "1.0", RestAdapter.Log.NONE, "secret");
    }

    @Test
    public void getAccessTokenPostsTheCredentialsAndReadsTheToken() throws Exception {
        StringBuilder received = new StringBuilder();
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the token URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/token", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                received.append(body.toString(StandardCharsets.UTF_8.name()));
            }
            byte[] answer = "{\"access_token\":\"abc\",\"expires_in\":3600,\"token_type\":\"Bearer\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();

        AccessToken token = services("http://127.0.0.1:" + server.getAddress().getPort() + "/token")
                .getAccessToken("ann@example.com", "pw&1");

        assertTrue(token.isValid());
        assertEquals("abc", token.getAccessToken());
        String body = received.toString();
        // The subscriber UUID goes to the constructor in lower case but must appear upper-cased in
        // the form body.
        assertTrue(body, body.contains("0F8FAD5B-D9CB-469F-A165-70867728950E"));
        // form values are URL-encoded, so an '&' in the password does not split the body
        assertTrue(body, body.contains("ann%40example.com") && body.endsWith("pw%261"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void webviewUrlWithBackButtonNeedsAnAccessToken() {
        services("http://127.0.0.1:1/token").getLegalWebviewURL(true, null);
    }
}
