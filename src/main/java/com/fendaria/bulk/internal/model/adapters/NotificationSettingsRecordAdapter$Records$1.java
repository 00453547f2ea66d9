package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.models.external.NotificationSettingsRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds the generic type of the list of notification settings records so that it can be read at
 * runtime.
 */
public final class NotificationSettingsRecordAdapter$Records$1
        extends TypeToken<List<? extends NotificationSettingsRecord>> {
    NotificationSettingsRecordAdapter$Records$1() {
    }
}
