/*
 * Result callback: onSuccess takes the value and may throw InterruptedException, and onError takes
 * a CloudErrorModel.
 */
package com.fendaria.common.service.core.api;

import com.fendaria.common.service.core.model.CloudErrorModel;

public interface Response<T> {
    void onSuccess(T result) throws InterruptedException;

    void onError(CloudErrorModel error);
}
