/*
 * Plain mutable holder for one diagnostic data set from a transmitter. It stores a type label, a
 * data string, a timestamp, the transmitter id and a start and end tick count. TxDiagnosticRecord
 * keeps a list of these. There are no checks: strings and the Date may be null, and both tick
 * counts default to 0.
 */
package com.fendaria.bulk.core.models.internal;

import java.util.Date;

public final class TxDiagnosticDataSet {
    
    private String Data;
    private Date Timestamp;
    private String Type;
    private String TxId;
    /**
     * Start and end ticks are set independently; nothing here requires the end to be at or after
     * the start.
     */
    private long TxEndTicks;
    private long TxStartTicks;
    
    public final String getType() {
        return Type;
    }

    public final void setType(String s) {
        Type = s;
    }

    public final Date getTimestamp() {
        return Timestamp;
    }

    public final void setTimestamp(Date date) {
        Timestamp = date;
    }

    public final String getTxId() {
        return TxId;
    }

    public final void setTxId(String s) {
        TxId = s;
    }

    public final long getTxStartTicks() {
        return TxStartTicks;
    }

    public final void setTxStartTicks(long l) {
        TxStartTicks = l;
    }

    public final long getTxEndTicks() {
        return TxEndTicks;
    }

    public final void setTxEndTicks(long l) {
        TxEndTicks = l;
    }

    public final String getData() {
        return Data;
    }

    public final void setData(String s) {
        Data = s;
    }
}
