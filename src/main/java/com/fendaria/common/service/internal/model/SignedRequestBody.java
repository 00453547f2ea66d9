package com.fendaria.common.service.internal.model;

/**
 * Request body carrying an already signed request.
 */
public class SignedRequestBody {
    /**
     * The signed text is sent as given; nothing is encoded here.
     */
    private final String SignedRequest;

    public SignedRequestBody(String signedRequest) {
        this.SignedRequest = signedRequest;
    }
}
