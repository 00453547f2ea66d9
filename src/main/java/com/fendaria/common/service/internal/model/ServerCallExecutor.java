package com.fendaria.common.service.internal.model;

import ck.ServerCall;

public interface ServerCallExecutor<T> {

    ServerCall<T> createSignedRequestCall(String mrn);

    // Runs the operation selected by the given index.
    Object invoke(int i, Object... objArr);
}
