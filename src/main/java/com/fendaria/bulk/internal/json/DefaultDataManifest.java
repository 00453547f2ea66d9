/*
 * Copies the count, first and last timestamps, record type and first and last keys of a
 * DataManifest into a mutable object meant for JSON serialization. The constructor goes through
 * the setters, so the non-null rule of setRecordType applies to the source as well. The record
 * type behaves like a Kotlin lateinit property: it must be set before getRecordType or toString is
 * called.
 */
package com.fendaria.bulk.internal.json;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;

/**
 * A copy of a DataManifest, for JSON serialization.
 */
public final class DefaultDataManifest implements DataManifest {
    private int Count;

    private Date FirstDateTime;

    private Date LastDateTime;

    /**
     *  See [DataManifest.getRecordType]
     */
    public RecordType RecordType;

    private String LastKey;
    private String FirstKey;

    public final int getCount() {
        return this.Count;
    }

    public final void setCount(int count) {
        this.Count = count;
    }

    public final Date getFirstDateTime() {
        return this.FirstDateTime;
    }

    public final void setFirstDateTime(Date firstDateTime) {
        this.FirstDateTime = firstDateTime;
    }

    public final Date getLastDateTime() {
        return this.LastDateTime;
    }

    public final void setLastDateTime(Date lastDateTime) {
        this.LastDateTime = lastDateTime;
    }

    public final RecordType getRecordType() {
        RecordType recordType = this.RecordType;
        // Reading the record type while it is null throws UninitializedPropertyAccessException
        // instead of returning null.
        if (this.RecordType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("RecordType");
        }

        return recordType;
    }

    public final void setRecordType(RecordType recordType) {
        // A null argument throws here, so the field can be null only through direct assignment to
        // the public field.
        Intrinsics.checkParameterIsNotNull(recordType, "<set-?>");
        this.RecordType = recordType;
    }

    public final String getLastKey() {
        return this.LastKey;
    }

    public final void setLastKey(String lastKey) {
        this.LastKey = lastKey;
    }

    public final String getFirstKey() {
        return this.FirstKey;
    }

    public final void setFirstKey(String firstKey) {
        this.FirstKey = firstKey;
    }

    public String toString() {
        // Calls getRecordType, so toString throws while the record type is null.
        return "DefaultDataManifest{Count=" + this.getCount() + ", FirstDateTime='" + this.getFirstDateTime() + "', LastDateTime='" + this.getLastDateTime() + "', RecordType='" + this.getRecordType() + "', LastKey='" + this.getLastKey() + "', FirstKey='" + this.getFirstKey() + "'}";
    }

    public DefaultDataManifest(DataManifest dataManifest) {
        Intrinsics.checkParameterIsNotNull(dataManifest, "dataManifest");
        this.setCount(dataManifest.getCount());
        this.setFirstDateTime(dataManifest.getFirstDateTime());
        this.setLastDateTime(dataManifest.getLastDateTime());
        // If the source manifest reports a null record type, this call throws and the constructor
        // does not complete.
        this.setRecordType(dataManifest.getRecordType());
        this.setLastKey(dataManifest.getLastKey());
        this.setFirstKey(dataManifest.getFirstKey());
    }


}
