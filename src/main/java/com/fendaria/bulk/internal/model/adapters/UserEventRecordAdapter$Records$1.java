package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.models.external.UserEventRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds the generic type of the list of user event records so that it can be read at runtime.
 */
public final class UserEventRecordAdapter$Records$1 extends TypeToken<List<? extends UserEventRecord>> {
    UserEventRecordAdapter$Records$1() {
    }
}
