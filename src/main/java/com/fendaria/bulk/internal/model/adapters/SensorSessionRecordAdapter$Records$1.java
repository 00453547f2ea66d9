package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.models.external.SensorSessionRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds the generic type of the list of sensor session records so that it can be read at runtime.
 */
public final class SensorSessionRecordAdapter$Records$1 extends TypeToken<List<? extends SensorSessionRecord>> {
    SensorSessionRecordAdapter$Records$1() {
    }
}
