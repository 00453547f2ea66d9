/*
 * Builds the payload of a data post as a set of JSON strings, each a signed container around one
 * piece of input. The constructor checks that the public manifest and content, and likewise the
 * private pair, are both present or both absent. It then wraps the header as plain text and every
 * present manifest or content as gzipped, base64-encoded text. Each wrap goes through the inner
 * RequestContainer, which signs its final text with RequestSigner for the account and turns itself
 * into JSON with JsonConverter. Only Version can change after construction.
 */
package com.fendaria.bulk.internal.json;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.internal.signing.JsonConverter;
import com.fendaria.bulk.internal.signing.RequestSigner;

import java.util.UUID;

/**
 * A data post: a header plus optional public and private manifest/content pairs,
 * each wrapped in a signed container and serialized to JSON.
 */
public final class DataPost {
    private int Version;
    private final String PostHeader;
    private final String PublicDataManifest;
    private final String PublicDataContent;
    private final String PrivateDataManifest;
    private final String PrivateDataContent;

    /**
     * The private pair comes before the public pair in this parameter list, unlike the field
     * order, so swapped arguments compile silently. accountID and postHeader must be non-null.
     */
    public DataPost(UUID accountID,
                    String postHeader,
                    String privateDataManifest,
                    String privateDataContent,
                    String publicDataManifest,
                    String publicDataContent,
                    int version) {
        Intrinsics.checkParameterIsNotNull(accountID, "accountID");
        Intrinsics.checkParameterIsNotNull(postHeader, "postHeader");
        // Version is not part of any signature, and setVersion can still change it after all
        // containers are signed.
        this.Version = version;

        boolean manifestIsNull = publicDataManifest == null;
        boolean contentIsNull = publicDataContent == null;
        // Both pairs are checked before any container is built, so a bad pair fails without
        // gzipping or signing. Example: a public manifest with a null content throws
        // IllegalArgumentException with "PublicDataManifest was non-null and PublicDataContent was
        // null. ..."
        if (manifestIsNull != contentIsNull) {
            String message = "PublicDataManifest was " + (manifestIsNull ? "null" : "non-null") + " and PublicDataContent was " + (contentIsNull ? "null" : "non-null") + ". They must either both be null, or both be non-null. ";
            throw new IllegalArgumentException(message);
        }

        manifestIsNull = privateDataManifest == null;
        contentIsNull = privateDataContent == null;
        if (manifestIsNull != contentIsNull) {
            String message = "PrivateDataManifest was " + (manifestIsNull ? "null" : "non-null") + " and PrivateDataContent was " + (contentIsNull ? "null" : "non-null") + ". They must either both be null, or both be non-null. ";
            throw new IllegalArgumentException(message);
        }

        // The header is the only container built with isZip false, so its Content is the raw
        // header text; absent parts stay null rather than becoming empty containers.
        this.PostHeader = (new RequestContainer(false, postHeader, accountID)).toJsonString$android_bulk_release();
        this.PublicDataManifest = publicDataManifest != null
                ? (new RequestContainer(true, publicDataManifest, accountID)).toJsonString$android_bulk_release() : null;
        this.PublicDataContent = publicDataContent != null
                ? (new RequestContainer(true, publicDataContent, accountID)).toJsonString$android_bulk_release() : null;
        this.PrivateDataManifest = privateDataManifest != null
                ? (new RequestContainer(true, privateDataManifest, accountID)).toJsonString$android_bulk_release() : null;
        this.PrivateDataContent = privateDataContent != null
                ? (new RequestContainer(true, privateDataContent, accountID)).toJsonString$android_bulk_release() : null;
    }

    // Uses version 0 when bit 0x40 of defaultsMask is set
    public DataPost(UUID accountID, String postHeader, String privateDataManifest, String privateDataContent, String publicDataManifest, String publicDataContent, int version, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 64 is read, matching the seventh parameter: mask 64 with version 5 yields 0,
        // mask 0 keeps 5, and all other bits are ignored.
        this(accountID, postHeader, privateDataManifest, privateDataContent, publicDataManifest, publicDataContent, (defaultsMask & 64) != 0 ? 0 : version);
    }

    public final int getVersion() {
        return this.Version;
    }

    public final void setVersion(int version) {
        this.Version = version;
    }

    public final String getPostHeader() {
        return this.PostHeader;
    }

    public final String getPublicDataManifest() {
        return this.PublicDataManifest;
    }

    public final String getPublicDataContent() {
        return this.PublicDataContent;
    }

    public final String getPrivateDataManifest() {
        return this.PrivateDataManifest;
    }

    public final String getPrivateDataContent() {
        return this.PrivateDataContent;
    }

    public String toString() {
        return "DataPost{Version=" + this.Version + ", PostHeader='" + this.PostHeader + "', PublicDataManifest='" + this.PublicDataManifest + "', PublicDataContent='" + this.PublicDataContent + "', PrivateDataManifest='" + this.PrivateDataManifest + "', PrivateDataContent='" + this.PrivateDataContent + "'}";
    }

    /**
     * One signed unit; IsZip, Content and Hmac become its JSON keys, since the converter's Gson is
     * built without a naming policy.
     */
    private final class RequestContainer {
        private final boolean IsZip;
        private final String Content;
        private final String Hmac;

        public RequestContainer(boolean isZip, String data, UUID accountID) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            Intrinsics.checkParameterIsNotNull(accountID, "accountID");
            this.IsZip = isZip;
            // Content is always set to the very string that is signed, so the Hmac covers what is
            // written out, which for zipped parts is the encoded text rather than the input.
            String strToHmac = data;
            if (this.IsZip) {
                // Zipped content is gzipped and base64-encoded before signing
                byte[] bytes = data.getBytes(kotlin.text.Charsets.UTF_8);
                Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
                // Gzip output is binary, so it is base64-encoded to fit inside a JSON string; the
                // UTF-8 bytes of the input are what get compressed.
                byte[] zipped = RequestSigner.gzip(bytes);
                strToHmac = RequestSigner.base64Encode(zipped);
            }

            // Computed by RequestSigner from the account ID and the final text; changing the
            // encoding steps above changes what is signed.
            this.Hmac = RequestSigner.INSTANCE.sign(accountID, strToHmac);
            this.Content = strToHmac;
        }

        public final boolean getIsZip$android_bulk_release() {
            return this.IsZip;
        }

        public final String getContent$android_bulk_release() {
            return this.Content;
        }

        public final String getHmac$android_bulk_release() {
            return this.Hmac;
        }

        public final String toJsonString$android_bulk_release() {
            // The shared converter pretty-prints, and DataPost keeps the result as a string field,
            // so serializing a DataPost yields JSON text nested inside string values.
            return JsonConverter.instance.toJson2((Object)this);
        }
    }
}
