package com.fendaria.common.service.internal.model;

import com.fendaria.common.service.internal.errors.RequestSigner;
import com.google.common.io.BaseEncoding;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Reply whose content is gzipped JSON in Base64, signed for the account it is meant for.
 */
public class ResponseContainer {
    private String Content;
    private String Signature;

    /**
     * The JSON content, after checking that it was signed for the given account.
     */
    public String getContent(UUID accountId) throws IOException {
        // The signature is computed over the Base64 text before decoding; missing content or a
        // mismatched signature fails.
        if (Content == null || !RequestSigner.signBase64(Content, accountId.toString()).equals(Signature)) {
            throw new IOException("Response content is not signed for this account.");
        }
        // Decoding and gunzip happen only after the signature has matched.
        return new String(RequestSigner.gunzip(BaseEncoding.base64().decode(Content)), StandardCharsets.UTF_8);
    }
}
