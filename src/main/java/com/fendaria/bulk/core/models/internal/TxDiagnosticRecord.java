/*
 * Bundles one transmitter's diagnostic dump as a record. It holds a version, a manifest and
 * encryption metadata, a reference tick count and reference time, and a list of
 * TxDiagnosticDataSet entries. Timestamp is the only enforced field. Both getTimestamp and
 * getRecordTimeStamp throw until it is set, so it must be assigned before the record is ordered by
 * time. All other members, including the nested objects and the list, may stay null.
 */
package com.fendaria.bulk.core.models.internal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.records.RecordTyped;

import java.util.Date;
import java.util.List;

public final class TxDiagnosticRecord implements RecordTyped {

    private String TxId;
    /**
     * Public and null until set; writing it directly bypasses the null check in setTimestamp.
     */
    public Date Timestamp;
    private String Version;
    private TxDiagnosticMetaData Manifest;
    private TxDiagnosticMetaData EncryptionInfo;
    /**
     * Defaults to 0 and is unrelated to ReferenceTimestamp by any check here; the two are set
     * independently.
     */
    private long ReferenceTicks;
    private Date ReferenceTimestamp;
    /**
     * Stored by reference as supplied; no copy is made here, so caller changes to the list remain
     * visible through this record.
     */
    private List<TxDiagnosticDataSet> DataSets;
    
    public final String getTxId() {
        return TxId;
    }

    public final void setTxId(String s) {
        TxId = s;
    }

    public final Date getTimestamp() {
        if (Timestamp == null) Intrinsics.throwUninitializedPropertyAccessException("Timestamp");
        return Timestamp;
    }

    public final void setTimestamp(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        Timestamp = date;
    }

    public final long getReferenceTicks() {
        return ReferenceTicks;
    }

    public final void setReferenceTicks(long l) {
        ReferenceTicks = l;
    }

    public final Date getReferenceTimestamp() {
        return ReferenceTimestamp;
    }

    public final void setReferenceTimestamp(Date date) {
        ReferenceTimestamp = date;
    }

    public final String getVersion() {
        return Version;
    }

    public final void setVersion(String s) {
        Version = s;
    }

    public final TxDiagnosticMetaData getManifest() {
        return Manifest;
    }

    public final void setManifest(TxDiagnosticMetaData data) {
        Manifest = data;
    }

    public final TxDiagnosticMetaData getEncryptionInfo() {
        return EncryptionInfo;
    }

    public final void setEncryptionInfo(TxDiagnosticMetaData data) {
        EncryptionInfo = data;
    }

    public final List<TxDiagnosticDataSet> getDataSets() {
        return DataSets;
    }

    public final void setDataSets(List<TxDiagnosticDataSet> list) {
        DataSets = list;
    }

    /**
     * Returns the same field as getTimestamp, so it fails in exactly the same case.
     */
    public final Date getRecordTimeStamp() {
        if (Timestamp == null) Intrinsics.throwUninitializedPropertyAccessException("Timestamp");
        return Timestamp;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.TxDiagnosticRecord;
    }

    /**
     * Returns the supplied function's rendering of the whole record, nested metadata and data sets
     * included; a null function is rejected.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
