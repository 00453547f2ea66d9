/*
 * Record of a device's settings at one point in time, tagged as DeviceSettingsRecord and
 * serialized by a converter the caller supplies. Only RecordedSystemTime is guarded: its getter
 * throws until setRecordedSystemTime stores a non-null date, and getRecordTimeStamp reads the same
 * field. Every other field is unchecked and is returned as stored, which may be null, 0 or false.
 * The SenderInformation object is carried as it is and goes to the converter with the rest.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;

public final class DeviceSettingsRecord implements RecordTyped {
    /**
     * Private and unguarded, unlike RecordedSystemTime, so its getter returns null until a value
     * is set.
     */
    private Date RecordedDisplayTime;
    public Date RecordedSystemTime;
    /**
     * The two int offsets are stored next to the two dates, but nothing here applies them to the
     * dates or checks their range.
     */
    private int SystemTimeOffset;
    private int DisplayTimeOffset;
    private boolean IsBlindedMode;
    private String Language;
    private boolean IsMmolDisplayMode;
    private boolean Is24HourMode;
    /**
     * This and the other string fields accept null and the empty string alike; no format or length
     * is checked.
     */
    private String TransmitterId;
    private String SoftwareVersion;
    private String SoftwareNumber;
    /**
     * Holds an object of the type with the same name; the getter returns whatever was last set,
     * which is null by default.
     */
    private SenderInformation SenderInformation;

    public final Date getRecordedDisplayTime() {
        return this.RecordedDisplayTime;
    }

    public final void setRecordedDisplayTime(Date recordedDisplayTime) {
        this.RecordedDisplayTime = recordedDisplayTime;
    }

    public final Date getRecordedSystemTime() {
        Date recordedSystemTime = this.RecordedSystemTime;
        if (recordedSystemTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        }

        return recordedSystemTime;
    }

    public final void setRecordedSystemTime(Date recordedSystemTime) {
        Intrinsics.checkParameterIsNotNull(recordedSystemTime, "<set-?>");
        this.RecordedSystemTime = recordedSystemTime;
    }

    public final int getSystemTimeOffset() {
        return this.SystemTimeOffset;
    }

    public final void setSystemTimeOffset(int systemTimeOffset) {
        this.SystemTimeOffset = systemTimeOffset;
    }

    public final int getDisplayTimeOffset() {
        return this.DisplayTimeOffset;
    }

    public final void setDisplayTimeOffset(int displayTimeOffset) {
        this.DisplayTimeOffset = displayTimeOffset;
    }

    public final boolean getIsBlindedMode() {
        return this.IsBlindedMode;
    }

    public final void setIsBlindedMode(boolean blindedMode) {
        this.IsBlindedMode = blindedMode;
    }

    public final String getLanguage() {
        return this.Language;
    }

    public final void setLanguage(String language) {
        this.Language = language;
    }

    public final boolean getIsMmolDisplayMode() {
        return this.IsMmolDisplayMode;
    }

    public final void setIsMmolDisplayMode(boolean mmolDisplayMode) {
        this.IsMmolDisplayMode = mmolDisplayMode;
    }

    public final boolean getIs24HourMode() {
        return this.Is24HourMode;
    }

    public final void setIs24HourMode(boolean is24HourMode) {
        this.Is24HourMode = is24HourMode;
    }

    public final String getTransmitterId() {
        return this.TransmitterId;
    }

    public final void setTransmitterId(String transmitterId) {
        this.TransmitterId = transmitterId;
    }

    public final String getSoftwareVersion() {
        return this.SoftwareVersion;
    }

    public final void setSoftwareVersion(String softwareVersion) {
        this.SoftwareVersion = softwareVersion;
    }

    public final String getSoftwareNumber() {
        return this.SoftwareNumber;
    }

    public final void setSoftwareNumber(String softwareNumber) {
        this.SoftwareNumber = softwareNumber;
    }

    public final SenderInformation getSenderInformation() {
        return this.SenderInformation;
    }

    public final void setSenderInformation(SenderInformation information) {
        this.SenderInformation = information;
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.DeviceSettingsRecord;
    }

    /**
     * Reads the same field as getRecordedSystemTime, so the record's timestamp is its system time
     * and the display time plays no part.
     */
    public final Date getRecordTimeStamp() {
        Date recordedSystemTime = this.RecordedSystemTime;
        if (recordedSystemTime == null) {
            Intrinsics.throwUninitializedPropertyAccessException("RecordedSystemTime");
        }

        return recordedSystemTime;
    }

    /**
     * After the null check on the converter, the whole object goes to it and the returned string
     * is passed back.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }
}
