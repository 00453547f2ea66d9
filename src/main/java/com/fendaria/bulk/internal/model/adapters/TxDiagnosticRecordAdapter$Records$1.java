package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.models.internal.TxDiagnosticRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Holds the generic type of the list of diagnostic records so that it can be read at runtime.
 */
public final class TxDiagnosticRecordAdapter$Records$1 extends TypeToken<List<? extends TxDiagnosticRecord>> {
    TxDiagnosticRecordAdapter$Records$1() {
    }
}
