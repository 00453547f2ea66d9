// Stand-in for the app's web servers (Share web services so far), for tests and runs on this
// machine: in memory, seeded from a JSON file, on 127.0.0.1 only; not the real servers.
package com.fendaria.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Routes map a request path to a handler; add a host's paths with {@link #route}. The seed file
 * holds "appId", "clockOffsetMillis" (server clock ahead of this one), "deviceKeyLifetimeSeconds",
 * "accounts" (SubscriberId, AccountName, Password), "subscriptions" (the fields of SubscriptionInfo
 * plus AlertSettings, Events by type, Image in Base64, PendingAlarms) and "invitations"
 * (InvitationId, DisplayName, Permissions, AlertSettings, Image), "appCompat" (the app-compatibility
 * answer, see {@link #appCompatRoutes}), "faq" (Title, WebViewUrl; see {@link #helpRoutes}). Run
 * alone: PORT SEED_FILE.
 */
public final class StandInServer {
    /** Private key of the placeholder public key in the app's CryptoUtils. */
    private static final String PRIVATE_KEY =
            "MIIEkjEPXQBEIuwpwwtK6u8LQJLSMKLLMHlfmoPeAoAAAgDCOCMD4u6/Ypvg4E3bAo+Vws725Uml41JLjYBR+aKhG5L0ticN"
            + "ryI5nIy4Db+E84mezKM3+w7QnmYXRcBCHNYFVzSCSL+5uq5teaUaFR9llzLKp8JrMB+7DmyWZhqIMQRD/FQWr+zQOvTd35Fu"
            + "S9Wqp6+E48Pd0fXWJiXtI762ISUmgndRlXL7IS6+05lShCHjT9IopvBPOSOHqIGOdbAC5Xmk+uLhv7QxvB1Ogw1wdYn3f7Cz"
            + "0TFh8kH2uZBWeVbCa1lb7cif4c5q5sJATmOdk4TihbGhT4as5jhElrmIcAcT/hfRF4f0rDcMDrfdBwhvFZPhwAEg5fIgCyWs"
            + "eM4w00XFAcSEEXDPuvNVUHhw7beLJklFfEL3W96V7W0HIAGC+LgjJOEeVJm1C4mU1DfVtxjVrIyc0Rr3pWacYJNM8V8f8LgV"
            + "X+zuV71WkMkfDqa8u4TXk2CoAsqJpVdFH4V/Xj6JEsKl7vfEYi+Ibss1N7i2BDyxNSRCr2DK+UaFC1YE2eWm3aWC6fe0Wvfn"
            + "IvQRvpN1r8baAvkxP8F1b5//aJHA1zwoevYU34jmVIda//ZVcsusm5hlkIMAEy4N+2x/0/bpL7tCcdaKlJF4bDNTQRg8pCHJ"
            + "MHjKqY2wiponyPX/ZoLcw8XeYunOMw1g3V+F/e/hS6SIs0OBuBX6KatKyTd8pHYCkyV/dOXgDPDGlFFaaXn6tg3+JltdtCt3"
            + "zavm/cRp5Ul69B9w4pJZrxh9AUyfCgvP+Oi55UjfwDxDN3itwdXIzjm6HC3aNsbZfBI1PKHUCbhR0Bl0Hhnnwbul1ABZ9rRS"
            + "CeB3IjAf0GZVyfJ4+F0dS6qMArALnPjARaOoWrMmQL4PmD7UMnxbO1uNhwTMmPZl1AwWnMfl5fkgaf98VOfVlxpBIiGaRQ9Q"
            + "fr/fuH+WHVa90pd3+NmJkKzN900xd2PGZalTYiN460dpXyFxcLQfR9pLgatUrm/WfXXcjVtzBtnF3h0TSZjnnaQK/Dv7+Ux9"
            + "c1tUx+vA3KCWqHxDeBbLRzrKybkiEC6Vcy/vneaGvHAOiJ4rO9cMq/LI6rbSMfSqGzODJsrQ5pan2b3AYT4NvNv+BbF1w1yz"
            + "TjBdJCMg2RZa4ftHDFNgvIKLpbFRSe7vEmNaENSHF98FcpiNK6MxiBWu29R5Z4Ye+DqhcO3v/hcE0E4aO42iclpHZ9pq77ak"
            + "Ghdzl+C9qv3Z0zTbvtwlfNMCMjNMWFEKTYH2O5XIq9/aKoNEeeRhZLa+v6dkO//DagTsq0fid3c8Ob8rt03YwX27TOvvB8DI"
            + "pbX3yBVFZMgsy47UotV3PyO2yj1PwvG1Ww0x79dzo9wDMd3N4GFTfirABK32vzht6b66dXJ67NTmifTUQdCkLbuycf5ZXGzK"
            + "q47CXgADUmQQFM+FKAERPoCilyHzZzGXRGSh/GP/pQv5taXYoEhuOfbcoM1IwJLQ7/I6/1NNGuspCWWr2ygN0h3QFa64edcZ"
            + "9NazcLXZOkfSVntos+xqXEk9uadA01R3tg7OoWKNi/jn4aSZDFpTq+VxhUWcUjHDpDgNedQ7ZmyPHT+Tc7CCbJsp";
    private static final String SHARE = "/ShareWebServices/Services/";
    private static final String NIL = new UUID(0, 0).toString();

    /** Handles a request body; returns the reply body (JSON) or throws a {@link Fault}. */
    public interface Route {
        String handle(String body) throws Exception;
    }

    /** An error answer in the server's error model. */
    public static final class Fault extends Exception {
        final int status;

        public Fault(int status, String code) {
            super(code);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    public final JsonObject state;
    private final Map<String, JsonObject> accounts = new HashMap<>();
    /** Query parameters of the request being handled. */
    private final Map<String, String> query = new HashMap<>();

    public StandInServer(int port, String seedJson) throws IOException {
        state = new JsonParser().parse(seedJson).getAsJsonObject();
        for (String list : new String[]{"accounts", "subscriptions", "invitations"}) {
            if (!state.has(list)) state.add(list, new JsonArray());
        }
        for (JsonElement a : state.getAsJsonArray("accounts")) {
            accounts.put(str(a.getAsJsonObject(), "SubscriberId"), a.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        shareRoutes();
        appCompatRoutes();
        helpRoutes();
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route that answers the path, so a test can wrap it. */
    public synchronized Route routeOf(String path) {
        return routes.get(path);
    }

    public synchronized JsonObject account(String id) {
        return accounts.get(id);
    }

    /** Makes every device key handed out so far count as expired. */
    public synchronized void expireDeviceKeys() {
        for (JsonObject a : accounts.values()) a.addProperty("DeviceKeyIssued", 0L);
    }

    /**
     * Raises an alert for a seeded sharer: the new notification id becomes pending on the
     * subscription, and the push, with the payload keys the app reads, goes to the app through the
     * Firebase stand-in. Returns the notification id.
     */
    public String raiseAlert(String subscriptionId, String type, String sound, String message) {
        String id = UUID.randomUUID().toString();
        synchronized (this) {
            for (JsonElement e : state.getAsJsonArray("subscriptions")) {
                JsonObject sub = e.getAsJsonObject();
                if (!str(sub, "SubscriptionId").equals(subscriptionId)) continue;
                if (!sub.has("PendingAlarms")) sub.add("PendingAlarms", new JsonArray());
                sub.getAsJsonArray("PendingAlarms").add(id);
            }
        }
        Map<String, String> data = new HashMap<>();
        data.put("NotifId", id);
        data.put("SubscId", subscriptionId);
        data.put("DTO", OffsetDateTime.now().toString());
        data.put("Type", type);
        data.put("sound", sound);
        data.put("message", message);
        FirebaseMessagingService.deliver(new RemoteMessage.Builder(subscriptionId).setData(data).build());
        return id;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]),
                new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        System.out.println(server.url());
    }

    private synchronized void dispatch(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Route route = routes.get(ex.getRequestURI().getPath());
        query.clear();
        String rawQuery = ex.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        int status = 200;
        String reply;
        try {
            if (route == null) throw new Fault(404, "Unknown");
            reply = route.handle(body);
        } catch (Fault f) {
            status = f.status;
            reply = fault(f.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = fault("InternalError");
        }
        byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", reply != null && reply.startsWith("<") ? "text/html" : "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String fault(String code) {
        JsonObject f = new JsonObject();
        f.addProperty("Code", code);
        f.addProperty("Message", code);
        f.addProperty("TypeName", "FaultException");
        f.addProperty("SubCode", "<" + code + ">");
        return f.toString();
    }

    // ---- Share web services ----

    /** A signed request taken apart: the signing account and the body JSON. */
    private static final class Signed {
        JsonObject account;
        JsonObject body;
    }

    private void shareRoutes() {
        route(SHARE + "General/SystemUtcTime", b -> "{\"DateTime\":\"/Date(" + (System.currentTimeMillis()
                + (state.has("clockOffsetMillis") ? state.get("clockOffsetMillis").getAsLong() : 0L)) + ")/\"}");
        route(SHARE + "General/AuthenticatePublisherAccount", b -> {
            JsonObject login = new JsonParser().parse(b).getAsJsonObject();
            for (JsonObject a : accounts.values()) {
                if (str(a, "AccountName").equals(str(login, "AccountName")) && str(a, "Password").equals(str(login, "Password"))) {
                    return gson.toJson(str(a, "SubscriberId"));
                }
            }
            throw new Fault(500, "SSO_AuthenticatePasswordInvalid");
        });
        route(SHARE + "Subscriber/DeviceKeys", this::deviceKey);
        route(SHARE + "Publisher/DeviceKeys", this::deviceKey);
        route("/ShareDataPostWebServices/Services/Data/PostPatientData2", this::dataPost);
        route("/ShareDataPostWebServices/Services/Data/PostFollowerData", this::dataPost);
        route(SHARE + "General/CreateSubscriberAccount3", b -> {
            JsonObject info = new JsonParser().parse(b).getAsJsonObject();
            if (state.has("appId") && !str(state, "appId").equals(str(info, "applicationId"))) {
                throw new Fault(400, "ApplicationNotAuthenticated");
            }
            String id = UUID.randomUUID().toString();
            JsonObject a = new JsonObject();
            a.addProperty("SubscriberId", id);
            a.addProperty("AccountName", "follower-" + id.substring(0, 8));
            a.addProperty("Password", str(info, "password"));
            a.addProperty("LanguageCode", str(info, "languageCode"));
            a.addProperty("CountryCode", str(info, "countryCode"));
            a.addProperty("NotificationService", Integer.parseInt(str(info, "serviceType")));
            a.addProperty("DeviceToken", str(info, "deviceToken"));
            a.add("RuntimeInfo", info.get("runtimeInfo"));
            a.addProperty("Created", System.currentTimeMillis());
            state.getAsJsonArray("accounts").add(a);
            accounts.put(id, a);
            return gson.toJson(id);
        });
        subscriberRoute("ReadSubscriber2", (s, a) -> {
            JsonObject info = new JsonObject();
            for (String k : new String[]{"SubscriberId", "AccountName", "DeviceToken", "NotificationService", "LanguageCode", "CountryCode", "RuntimeInfo"}) {
                if (a.has(k)) info.add(k, a.get(k));
            }
            info.add("DateTimeCreated", new JsonParser().parse("{\"DateTime\":\"/Date(" + a.get("Created") + ")/\"}"));
            return info.toString();
        });
        subscriberRoute("UpdateSubscriberRuntimeInfo2", (s, a) -> set(a, "RuntimeInfo", s.body.get("RuntimeInfo")));
        subscriberRoute("UpdateSubscriberDeviceToken2", (s, a) -> set(a, "DeviceToken", s.body.get("DeviceToken")));
        subscriberRoute("UpdateSubscriberNotificationServiceType2", (s, a) -> set(a, "NotificationService", s.body.get("ServiceType")));
        subscriberRoute("NotificationReceived2", (s, a) -> {
            if (!a.has("ReceivedNotifications")) a.add("ReceivedNotifications", new JsonArray());
            a.getAsJsonArray("ReceivedNotifications").add(s.body.get("NotificationId"));
            return null;
        });
        subscriberRoute("ListSubscriberAccountSubscriptions2", (s, a) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("subscriptions")) {
                if (str(e.getAsJsonObject(), "SubscriberId").equals(str(a, "SubscriberId"))) list.add(e);
            }
            return container(list, a);
        });
        subscriberRoute("ReadSubscriptionInvitationInfo2", (s, a) -> invitation(s).toString());
        subscriberRoute("ReadSubscriptionInvitationImageInfo2", (s, a) -> image(invitation(s)));
        subscriberRoute("AcceptSubscriptionInvitation2", (s, a) -> {
            JsonObject inv = invitation(s);
            // An invitation's PublisherId that one of the account's subscriptions already has.
            for (JsonElement e : state.getAsJsonArray("subscriptions")) {
                JsonObject sub = e.getAsJsonObject();
                if (inv.has("PublisherId") && str(sub, "SubscriberId").equals(str(a, "SubscriberId"))
                        && str(sub, "PublisherId").equals(str(inv, "PublisherId"))) throw new Fault(400, "InvitationForDuplicatePublisher");
            }
            state.getAsJsonArray("invitations").remove(inv);
            JsonObject sub = inv.deepCopy();
            sub.addProperty("SubscriptionId", UUID.randomUUID().toString());
            sub.addProperty("SubscriberId", str(a, "SubscriberId"));
            sub.addProperty("State", 6); // accepted: Active
            state.getAsJsonArray("subscriptions").add(sub);
            return gson.toJson(str(sub, "SubscriptionId"));
        });
        subscriberRoute("ReadSubscriptionPublisherImageInfo2", (s, a) -> image(subscription(s.body, a)));
        subscriberRoute("UpdateSubscriptionDisplayName2", (s, a) -> set(subscription(s.body, a), "DisplayName", s.body.get("NewValue")));
        subscriberRoute("UpdateSubscriptionAlert2", (s, a) -> {
            JsonObject def = s.body.getAsJsonObject("AlertDef");
            for (JsonElement e : state.getAsJsonArray("subscriptions")) {
                JsonObject alerts = e.getAsJsonObject().getAsJsonObject("AlertSettings");
                if (!str(e.getAsJsonObject(), "SubscriberId").equals(str(a, "SubscriberId")) || alerts == null) continue;
                for (String k : alerts.keySet()) {
                    if (str(alerts.getAsJsonObject(k), "AlertId").equals(str(def, "AlertId"))) return set(alerts, k, def);
                }
            }
            throw new Fault(404, "AlertIdNotFound");
        });
        subscriberRoute("AcknowledgeAllSubscriberAlarms2", (s, a) -> {
            for (JsonElement e : state.getAsJsonArray("subscriptions")) {
                if (str(e.getAsJsonObject(), "SubscriberId").equals(str(a, "SubscriberId"))) e.getAsJsonObject().add("PendingAlarms", new JsonArray());
            }
            return null;
        });
        subscriberRoute("AcknowledgeAlarms2", (s, a) -> {
            JsonArray pending = subscription(s.body, a).getAsJsonArray("PendingAlarms");
            if (pending == null || !pending.remove(s.body.get("NotificationId"))) throw new Fault(404, "PushNotificationIdNotFound");
            return null;
        });
        subscriberRoute("ReadEvents", (s, a) -> {
            JsonArray result = new JsonArray();
            for (JsonElement t : s.body.getAsJsonArray("SubscriptionLastSyncTimestamps")) {
                JsonObject sub = subscription(t.getAsJsonObject(), a);
                JsonObject since = t.getAsJsonObject().getAsJsonObject("LastSyncTimestamps");
                JsonObject events = new JsonObject();
                for (String type : since.keySet()) {
                    JsonArray newer = new JsonArray();
                    JsonObject all = sub.getAsJsonObject("Events");
                    if (all != null && all.has(type)) {
                        for (JsonElement ev : all.getAsJsonArray(type)) {
                            if (OffsetDateTime.parse(str(ev.getAsJsonObject(), "Timestamp")).isAfter(OffsetDateTime.parse(str(since, type)))) newer.add(ev);
                        }
                    }
                    events.add(type, newer);
                }
                JsonObject se = new JsonObject();
                se.add("SubscriptionId", sub.get("SubscriptionId"));
                se.add("Events", events);
                result.add(se);
            }
            return container(result, a);
        });
        route(SHARE + "General/CancelSubscription2", b -> {
            Signed s = verify(b);
            state.getAsJsonArray("subscriptions").remove(subscription(s.body, s.account));
            return null;
        });
        route(SHARE + "General/ReadSubscriptionAlerts2", b -> {
            Signed s = verify(b);
            return container(subscription(s.body, s.account).get("AlertSettings"), s.account);
        });
    }

    // ---- App compatibility ----

    /**
     * The seed's "appCompat" object holds the answer: Validity (InvalidUnsupportedEnvironment,
     * ValidEnvironmentWarn or ValidEnvironment, default ValidEnvironment), MessageId and the
     * message fields (Message, AppUpgradeURL, MoreInfoURL, MaxMessageDisplays,
     * MessageDisplayFrequency), and optionally the ApplicationId that requests must carry. Each
     * check's runtime information is kept in its "Checks" list.
     */
    private void appCompatRoutes() {
        if (!state.has("appCompat")) state.add("appCompat", new JsonObject());
        JsonObject compat = state.getAsJsonObject("appCompat");
        route("/AppCompatibilityWebServices/Services/CheckValidity", b -> {
            checkApplication(compat);
            if (!compat.has("Checks")) compat.add("Checks", new JsonArray());
            compat.getAsJsonArray("Checks").add(new JsonParser().parse(b));
            JsonObject validity = new JsonObject();
            validity.addProperty("Validity", compat.has("Validity") ? str(compat, "Validity") : "ValidEnvironment");
            validity.addProperty("MessageId", compat.has("MessageId") ? str(compat, "MessageId") : NIL);
            return validity.toString();
        });
        route("/AppCompatibilityWebServices/Services/GetMessage", b -> {
            checkApplication(compat);
            if (!compat.has("MessageId") || !str(compat, "MessageId").equals(query.get("messageId"))) {
                throw new Fault(404, "MessageIdNotFound");
            }
            JsonObject message = new JsonObject();
            for (String k : new String[]{"Message", "AppUpgradeURL", "MoreInfoURL"}) {
                message.addProperty(k, str(compat, k));
            }
            for (String k : new String[]{"MaxMessageDisplays", "MessageDisplayFrequency"}) {
                message.addProperty(k, compat.has(k) ? compat.get(k).getAsInt() : 0);
            }
            message.addProperty("Culture", query.get("culture"));
            return message.toString();
        });
    }

    private void checkApplication(JsonObject compat) throws Fault {
        if (compat.has("ApplicationId") && !str(compat, "ApplicationId").equals(query.get("applicationId"))) {
            throw new Fault(400, "ApplicationNotAuthenticated");
        }
    }

    // ---- Legal (OAuth token, agreements page) and help portal ----

    /**
     * The token endpoint grants a password-grant token only for an account this server holds
     * (username = its SubscriberId) and, when the seed names a "clientSecret", only to a client
     * that sends it; the agreements page needs that token, and its Accept button
     * records the acceptance on the account ("AgreementsAccepted") before telling the app through
     * its bridge. The FAQ list is the seed's "faq" items.
     */
    private void helpRoutes() {
        route("/identity/connect/token", b -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : b.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            JsonObject a = accounts.get(form.get("username"));
            if (!"password".equals(form.get("grant_type")) || a == null || !str(a, "Password").equals(form.get("password"))) {
                // A refused grant gets the server's fault body, with invalid_grant in its Code
                // field. An OAuth 2 token endpoint puts that code in an "error" field instead.
                throw new Fault(400, "invalid_grant");
            }
            if (state.has("clientSecret") && !str(state, "clientSecret").equals(form.get("client_secret"))) {
                throw new Fault(401, "invalid_client");
            }
            a.addProperty("AccessToken", UUID.randomUUID().toString());
            // Only the JSON body is set for a token reply. OAuth 2 also requires a Cache-Control:
            // no-store header with any reply that holds a token, and dispatch adds no such header.
            JsonObject token = new JsonObject();
            token.addProperty("access_token", str(a, "AccessToken"));
            token.addProperty("expires_in", 3600);
            token.addProperty("token_type", "Bearer");
            return token.toString();
        });
        // The app joins its agreements base URL (ending in "/") and "/UserAgreements".
        route("/LegalWeb/Agreements//UserAgreements", b -> "<html><body><h1>Agreements for " + query.get("appNumber")
                + " " + query.get("appVersion") + "</h1><p>Accepted: " + tokenAccount(query.get("token")).has("AgreementsAccepted")
                + "</p><button onclick=\"accept()\">Accept</button><script>function accept() {"
                + " var r = new XMLHttpRequest(); r.open('POST', '/LegalWeb/Agreements/Accept', false); r.send('token=" + query.get("token") + "');"
                + " fendariaAndroid.postAndroidMessage(r.responseText); }</script></body></html>");
        route("/LegalWeb/Agreements/Accept", b -> {
            set(tokenAccount(b.replaceFirst("^token=", "")), "AgreementsAccepted", new JsonPrimitive(true));
            return "{\"EventType\":\"Acceptance\",\"Response\":{\"AreAllAccepted\":true}}";
        });
        route("/links/follow/faq", b -> {
            JsonObject reply = new JsonObject();
            reply.add("items", state.has("faq") ? state.get("faq") : new JsonArray());
            return reply.toString();
        });
    }

    private JsonObject tokenAccount(String token) throws Fault {
        for (JsonObject a : accounts.values()) {
            if (a.has("AccessToken") && str(a, "AccessToken").equals(token)) return a;
        }
        throw new Fault(401, "invalid_token");
    }

    private interface SubscriberCall {
        String handle(Signed s, JsonObject account) throws Exception;
    }

    private void subscriberRoute(String name, SubscriberCall call) {
        route(SHARE + "Subscriber/" + name, b -> {
            Signed s = verify(b);
            return call.handle(s, s.account);
        });
    }

    private String deviceKey(String b) throws Exception {
        Signed s = open(b);
        JsonObject req = s.body.getAsJsonObject("Request");
        JsonObject a = accounts.get(str(req, "AccountId"));
        boolean known = a != null && (str(a, "Password").equals(str(req, "Password"))
                || (req.has("AccessToken") && str(a, "AccessToken").equals(str(req, "AccessToken"))));
        if (!known) throw new Fault(400, "AccountPasswordInvalid");
        checkSignature(b, str(req, "AccountId"), str(req, "DeviceKey"));
        String previous = a.has("RequestId") ? str(a, "RequestId") : NIL;
        a.addProperty("DeviceKey", str(req, "DeviceKey"));
        a.addProperty("DeviceKeyIssued", System.currentTimeMillis());
        a.addProperty("RequestId", str(req, "RequestId"));
        return gson.toJson(previous);
    }

    /**
     * Keeps a data post on its account under "Posts" by the header's SequenceNumber, with the
     * header and the records of its private content; a sequence already held is refused with
     * DuplicatePostSequence.
     */
    private String dataPost(String b) throws Exception {
        Signed s = verify(new JsonParser().parse(b).getAsJsonObject().get("SignedRequest").getAsString());
        JsonObject data = s.body.getAsJsonObject("DataPost");
        JsonObject header = new JsonParser().parse(str(new JsonParser().parse(str(data, "PostHeader")).getAsJsonObject(), "Content")).getAsJsonObject();
        if (!s.account.has("Posts")) s.account.add("Posts", new JsonObject());
        JsonObject posts = s.account.getAsJsonObject("Posts");
        if (posts.has(str(header, "SequenceNumber"))) throw new Fault(400, "DuplicatePostSequence");
        JsonArray records = new JsonArray();
        String content = str(new JsonParser().parse(str(data, "PrivateDataContent")).getAsJsonObject(), "Content");
        JsonObject entries = new JsonParser().parse(new String(new GZIPInputStream(new ByteArrayInputStream(
                Base64.getDecoder().decode(content))).readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : entries.getAsJsonArray("Entries")) {
            records.addAll(new JsonParser().parse(str(e.getAsJsonObject(), "Records")).getAsJsonArray());
        }
        JsonObject post = new JsonObject();
        post.add("Header", header);
        post.add("Records", records);
        posts.add(str(header, "SequenceNumber"), post);
        return gson.toJson(UUID.randomUUID().toString());
    }

    /** Checks the account and its device key, then opens the body. */
    private Signed verify(String b) throws Exception {
        Signed s = open(b);
        JsonObject a = s.account;
        if (a == null) throw new Fault(404, "SubscriberIdNotFound");
        if (!a.has("DeviceKey")) throw new Fault(401, "InvalidDigitalSignature");
        checkSignature(b, str(a, "SubscriberId"), str(a, "DeviceKey"));
        long lifetime = state.has("deviceKeyLifetimeSeconds") ? state.get("deviceKeyLifetimeSeconds").getAsLong() : 86400L * 5;
        if (System.currentTimeMillis() - a.get("DeviceKeyIssued").getAsLong() > lifetime * 1000L) {
            throw new Fault(401, "IntegrityCheckFailed");
        }
        return s;
    }

    /** header.body.signature: the header names the account and, when encrypted, the AES key. */
    private Signed open(String b) throws Exception {
        String[] parts = (b.startsWith("\"") ? gson.fromJson(b, String.class) : b).split("\\.");
        JsonObject header = new JsonParser().parse(new String(unbase64Url(parts[0]), StandardCharsets.UTF_8)).getAsJsonObject();
        String encoded = parts[1];
        if (header.has("EncryptedKey")) {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            byte[] key = rsa.doFinal(Base64.getDecoder().decode(str(header, "EncryptedKey")));
            byte[] iv = rsa.doFinal(Base64.getDecoder().decode(str(header, "EncryptedIV")));
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            encoded = new String(aes.doFinal(unbase64Url(encoded)), StandardCharsets.UTF_8);
        }
        byte[] json = unbase64Url(encoded);
        if (header.get("IsGzipped").getAsBoolean()) json = new GZIPInputStream(new ByteArrayInputStream(json)).readAllBytes();
        Signed s = new Signed();
        s.account = accounts.get(str(header, "PatientID"));
        s.body = new JsonParser().parse(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        return s;
    }

    /** The signature key is derived from the account id and the device key by nested signing. */
    private void checkSignature(String b, String accountId, String deviceKey) throws Exception {
        String request = b.startsWith("\"") ? gson.fromJson(b, String.class) : b;
        int last = request.lastIndexOf('.');
        String inner = accountId + sign(deviceKey, accountId + deviceKey);
        String key = accountId + sign(deviceKey, inner);
        if (!sign(request.substring(0, last), key).equals(request.substring(last + 1))) {
            throw new Fault(401, "InvalidDigitalSignature");
        }
    }

    /** Unpadded Base64 URL text of the first half of HMAC-SHA256. */
    private static String sign(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] half = Arrays.copyOf(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), 16);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(half);
    }

    private static byte[] unbase64Url(String s) {
        return Base64.getUrlDecoder().decode(s);
    }

    /** Gzipped JSON in Base64, signed with the account id as key. */
    private static String container(JsonElement content, JsonObject account) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(content.toString().getBytes(StandardCharsets.UTF_8));
        }
        String text = Base64.getEncoder().encodeToString(zipped.toByteArray());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(str(account, "SubscriberId").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        JsonObject c = new JsonObject();
        c.addProperty("Content", text);
        c.addProperty("Signature", Base64.getEncoder().encodeToString(Arrays.copyOf(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), 16)));
        return c.toString();
    }

    private JsonObject invitation(Signed s) throws Fault {
        for (JsonElement e : state.getAsJsonArray("invitations")) {
            JsonObject inv = e.getAsJsonObject();
            if (!str(inv, "InvitationId").equals(str(s.body, "InvitationId"))) continue;
            // "Expires" (ISO-8601) is compared with the server clock.
            if (inv.has("Expires") && OffsetDateTime.parse(str(inv, "Expires")).toInstant().toEpochMilli() < System.currentTimeMillis()
                    + (state.has("clockOffsetMillis") ? state.get("clockOffsetMillis").getAsLong() : 0L)) throw new Fault(400, "InvitationExpired");
            return inv;
        }
        throw new Fault(404, "InvitationIdNotFound");
    }

    private JsonObject subscription(JsonObject body, JsonObject account) throws Fault {
        for (JsonElement e : state.getAsJsonArray("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (str(sub, "SubscriptionId").equals(str(body, "SubscriptionId"))
                    && str(sub, "SubscriberId").equals(str(account, "SubscriberId"))) return sub;
        }
        throw new Fault(404, "SubscriptionIdNotFound");
    }

    private String image(JsonObject owner) {
        JsonObject img = new JsonObject();
        img.add("ImageData", gson.toJsonTree(owner.has("Image") ? Base64.getDecoder().decode(str(owner, "Image")) : new byte[0]));
        img.addProperty("ImageType", "png");
        return img.toString();
    }

    private static String set(JsonObject target, String key, JsonElement value) {
        target.add(key, value);
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
