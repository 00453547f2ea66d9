package com.fendaria.common.service.internal.errors;

import android.content.Context;

import com.fendaria.common.service.core.api.Response;
import com.fendaria.follow.R;

/**
 * Checks a required request field before a task is posted.
 */
public class RequiredFieldValidator<T> {

    /**
     * Reports a missing (null or empty) field to the response as a pre-condition error.
     */
    public static <V> boolean validateNotEmpty(Context context, String fieldName, String value,
                                               Response<V> response, String endpoint) {
        // Only null and "" fail; text of whitespace alone counts as present.
        if (value == null || value.isEmpty()) {
            response.onError(CloudErrorFactory.preConditionNotMet(endpoint,
                    String.format(context.getString(R.string.cannot_be_null), fieldName)));
            // The error has already been reported, so false only tells the caller not to post the
            // task.
            return false;
        }
        return true;
    }
}
