package com.fendaria.common.service.internal.model;

/**
 * Request body wrapping an OAuth device key request.
 */
public class OAuthDeviceKeyRequestBody {
    /**
     * Sole field: the whole OAuth device key request, nested one level down.
     */
    private final OAuthDeviceKeyRequest Request;

    public OAuthDeviceKeyRequestBody(OAuthDeviceKeyRequest request) {
        this.Request = request;
    }
}
