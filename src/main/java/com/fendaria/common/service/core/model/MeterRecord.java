/*
 * Meter reading record that keeps every field as a string. One constructor takes raw numbers and
 * formats them, and the other stores strings that are already formatted. Both pass systemTime to
 * BaseRecord and turn the optional sync time into SYNC in the same way, so the getters and
 * toString return text whichever constructor was used.
 */
package com.fendaria.common.service.core.model;

public class MeterRecord extends BaseRecord {
    private final String RecordedSystemTime;
    private final String RecordedDisplayTime;
    private final String TransmitterId;
    private final String TransmitterTime;
    private final String MeterSystemTime;
    private final String MeterDisplayTime;
    private final String Value;
    private final String EntryType;
    private final String SYNC;

    /**
     * Numeric constructor: the recorded and meter times go through BaseRecord's time helper, while
     * the transmitter time and value become plain decimal text.
     */
    public MeterRecord(long systemTime, long recordedSystemTime, long recordedDisplayTime, String transmitterId, long transmitterTime, long meterSystemTime, long meterDisplayTime, int value, String entryType, Long syncTime) {
        super(systemTime);
        this.RecordedSystemTime = getLocalISO8601DateFromUnixTime(recordedSystemTime);
        this.RecordedDisplayTime = getLocalISO8601DateFromUnixTime(recordedDisplayTime);
        this.TransmitterId = transmitterId;
        // Unlike the other times, the transmitter time is not passed through the helper. For
        // example, 86400 is stored as "86400".
        this.TransmitterTime = Long.toString(transmitterTime);
        this.MeterSystemTime = getLocalISO8601DateFromUnixTime(meterSystemTime);
        this.MeterDisplayTime = getLocalISO8601DateFromUnixTime(meterDisplayTime);
        // For example, a value of 120 is stored as "120".
        this.Value = Integer.toString(value);
        this.EntryType = entryType;
        // A null syncTime leaves SYNC null. Any other value is formatted by the BaseRecord helper.
        this.SYNC = syncTime == null ? null : BaseRecord.getLocalISO8601DateFromUnixTime(syncTime);
    }

    /**
     * String constructor: the arguments are stored as given, with no parsing or checking. To match
     * records built from numbers, callers pass times already in the helper's format and the
     * transmitter time and value as decimal text. Only syncTime is still converted here.
     */
    public MeterRecord(long systemTime, String recordedSystemTime, String recordedDisplayTime, String transmitterId, String transmitterTime, String meterSystemTime, String meterDisplayTime, String value, String entryType, Long syncTime) {
        super(systemTime);
        this.RecordedSystemTime = recordedSystemTime;
        this.RecordedDisplayTime = recordedDisplayTime;
        this.TransmitterId = transmitterId;
        this.TransmitterTime = transmitterTime;
        this.MeterSystemTime = meterSystemTime;
        this.MeterDisplayTime = meterDisplayTime;
        this.Value = value;
        this.EntryType = entryType;
        this.SYNC = syncTime == null ? null : BaseRecord.getLocalISO8601DateFromUnixTime(syncTime);
    }

    public String getRecordedSystemTime() {
        return this.RecordedSystemTime;
    }

    public String getRecordedDisplayTime() {
        return this.RecordedDisplayTime;
    }

    public String getTransmitterId() {
        return this.TransmitterId;
    }

    public String getTransmitterTime() {
        return this.TransmitterTime;
    }

    public String getMeterSystemTime() {
        return this.MeterSystemTime;
    }

    public String getMeterDisplayTime() {
        return this.MeterDisplayTime;
    }

    public String getValue() {
        return this.Value;
    }

    public String getEntryType() {
        return this.EntryType;
    }

    public String getSYNC() {
        return this.SYNC;
    }

    /**
     * TransmitterTime and Value are printed without quotes and the other fields in single quotes.
     * Null fields print as null.
     */
    public String toString() {
        return "MeterRecord{RecordedSystemTime=\'" + this.RecordedSystemTime + '\'' + ", RecordedDisplayTime=\'" + this.RecordedDisplayTime + '\'' + ", TransmitterId=\'" + this.TransmitterId + '\'' + ", TransmitterTime=" + this.TransmitterTime + ", MeterSystemTime=\'" + this.MeterSystemTime + '\'' + ", MeterDisplayTime=\'" + this.MeterDisplayTime + '\'' + ", Value=" + this.Value + ", EntryType=\'" + this.EntryType + '\'' + ", SYNC=\'" + this.SYNC + '\'' + '}';
    }
}
