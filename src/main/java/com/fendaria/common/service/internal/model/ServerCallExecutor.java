package com.fendaria.common.service.internal.model;

import retrofit2.Call;

public interface ServerCallExecutor<T> {

    Call<T> createSignedRequestCall(String mrn);

    // Runs the operation selected by the given index.
    Object invoke(int i, Object... objArr);
}
