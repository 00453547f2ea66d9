package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.models.external.TxMotionRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds the generic type of the list of motion records so that it can be read at runtime.
 */
public final class TxMotionRecordAdapter$Records$1 extends TypeToken<List<? extends TxMotionRecord>> {
    TxMotionRecordAdapter$Records$1() {
    }
}
