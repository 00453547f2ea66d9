package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.models.internal.UserActivityRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds the generic type of the list of user activity records so that it can be read at runtime.
 */
public final class UserActivityRecordAdapter$Records$1 extends TypeToken<List<? extends UserActivityRecord>> {
    UserActivityRecordAdapter$Records$1() {
    }
}
