/*
 * Holds a record type and its records string copied from another DataContent, in a mutable form
 * meant for JSON serialization.
 */
package com.fendaria.bulk.internal.json;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.records.RecordType;

public final class DefaultDataContent implements DataContent {
    /**
     * see [DataContent.getRecordType]
     */
    private RecordType RecordType;
    private String Records;

    public final RecordType getRecordType() {
        return this.RecordType;
    }

    public final void setRecordType(RecordType recordType) {
        // A null record type throws here, while setRecords accepts null.
        Intrinsics.checkParameterIsNotNull(recordType, "<set-?>");
        this.RecordType = recordType;
    }

    public final String getRecords() {
        return this.Records;
    }

    public final void setRecords(String records) {
        this.Records = records;
    }

    public String toString() {
        return "DefaultDataContent{RecordType='" + this.getRecordType() + "', Records='" + this.getRecords() + "'}";
    }

    public DefaultDataContent(DataContent dataContent) {
        Intrinsics.checkParameterIsNotNull(dataContent, "dataContent");
        // The field is assigned directly rather than through setRecordType, so a null record type
        // from the source is accepted here.
        this.RecordType = dataContent.getRecordType();
        this.Records = dataContent.getRecords();
    }
}
