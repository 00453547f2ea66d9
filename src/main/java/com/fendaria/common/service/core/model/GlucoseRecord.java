/*
 * Glucose reading record that keeps its value, trend arrow, TX id and optional sync time as
 * strings. The system time goes to BaseRecord.
 */
package com.fendaria.common.service.core.model;

public class GlucoseRecord extends BaseRecord {
    private final String Value;
    private final String TrendArrow;
    private final String TXId;
    private final String SYNC;

    public GlucoseRecord(long systemTime, String value, TrendArrow trendArrow, String txId, Long syncTime) {
        super(systemTime);
        this.Value = value;
        // Stores the arrow's name() text, so passing a null trendArrow throws
        // NullPointerException.
        this.TrendArrow = trendArrow.name();
        this.TXId = txId;
        // A null syncTime leaves SYNC null. Otherwise the helper in BaseRecord formats it to a
        // string.
        this.SYNC = syncTime == null ? null : BaseRecord.getLocalISO8601DateFromUnixTime(syncTime);
    }

    public String getValue() {
        return this.Value;
    }

    public String getTrendArrow() {
        return this.TrendArrow;
    }

    public String getTXId() {
        return this.TXId;
    }

    public String getSYNC() {
        return this.SYNC;
    }

    public String toString() {
        return "GlucoseRecord{Value=\'" + this.Value + '\'' + ", TrendArrow=\'" + this.TrendArrow + '\'' + ", TXId=\'" + this.TXId + '\'' + ", SYNC=\'" + this.SYNC + '\'' + '}';
    }
}
