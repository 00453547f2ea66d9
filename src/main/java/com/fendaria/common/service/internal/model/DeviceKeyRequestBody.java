package com.fendaria.common.service.internal.model;

/**
 * Request body wrapping a device key request.
 */
public class DeviceKeyRequestBody {
    /**
     * Sole field: the whole device key request, nested one level down.
     */
    private final DeviceKeyRequest Request;

    public DeviceKeyRequestBody(DeviceKeyRequest request) {
        this.Request = request;
    }
}
