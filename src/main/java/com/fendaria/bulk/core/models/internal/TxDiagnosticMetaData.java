/*
 * Minimal mutable holder pairing a data string and timestamp with a transmitter id.
 * TxDiagnosticRecord uses it for both its manifest and its encryption info. No field is checked,
 * so any of them may be null.
 */
package com.fendaria.bulk.core.models.internal;

import java.util.Date;

public final class TxDiagnosticMetaData {
    
    private String Data;
    private Date Timestamp;
    private String TxId;
    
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

    public final String getData() {
        return Data;
    }

    public final void setData(String s) {
        Data = s;
    }
}
