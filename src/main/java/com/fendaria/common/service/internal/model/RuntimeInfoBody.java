package com.fendaria.common.service.internal.model;

import com.fendaria.common.service.core.model.RuntimeInformation;

/**
 * Request body carrying the subscriber's runtime information.
 */
public class RuntimeInfoBody {
    /**
     * Sole field: the runtime information, nested under one name.
     */
    private final RuntimeInformation RuntimeInfo;

    public RuntimeInfoBody(RuntimeInformation runtimeInfo) {
        this.RuntimeInfo = runtimeInfo;
    }
}
