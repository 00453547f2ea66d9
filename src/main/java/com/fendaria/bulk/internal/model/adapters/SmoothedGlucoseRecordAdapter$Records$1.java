package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.models.external.SmoothedGlucoseRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds the generic type of the list of smoothed glucose records so that it can be read at
 * runtime.
 */
public final class SmoothedGlucoseRecordAdapter$Records$1 extends TypeToken<List<? extends SmoothedGlucoseRecord>> {
    SmoothedGlucoseRecordAdapter$Records$1() {
    }
}
