/*
 * Models one pen event record. An 11-argument constructor rejects nulls and enforces maximum
 * lengths on the event and device strings. Optional dose, medication and device-version details
 * are set afterwards through setters with their own limits. A second constructor substitutes "2.0"
 * for the record version when its mask selects the default. The record reports a fixed record
 * type, uses RecordedTime as its timestamp and is serialized by a converter the caller supplies.
 */
package com.fendaria.bulk.core.models.external;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.records.RecordTyped;
import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.validation.MaxLengthException;

import java.util.Date;
import java.util.UUID;

public final class PenEventsRecord
    implements RecordTyped
{

    public static final int DEVICE_FIRMWARE_VERSION_MAX_CHARACTERS = 40;

    public static final int DEVICE_HARDWARE_VERSION_MAX_CHARACTERS = 40;

    public static final int DEVICE_ID_MAX_CHARACTERS = 40;

    public static final int DEVICE_MANUFACTURER_MAX_CHARACTERS = 40;

    public static final int DEVICE_MODEL_MAX_CHARACTERS = 40;

    public static final int DEVICE_SOFTWARE_VERSION_MAX_CHARACTERS = 40;

    public static final int EVENT_DESCRIPTION_MAX_CHARACTERS = 100;

    /**
     * EventName has the tightest limit in the class: 20 characters.
     */
    public static final int EVENT_NAME_MAX_CHARACTERS = 20;

    public static final int EVENT_TYPE_MAX_CHARACTERS = 40;

    public static final int MEDICATION_LONG_MAX_CHARACTERS = 100;

    public static final int MEDICATION_MAX_CHARACTERS = 100;

    public static final int MEDICATION_TYPE_MAX_CHARACTERS = 40;

    public static final int META_DATA_LONG_MAX_CHARACTERS = 8000;

    public static final String RECORD_VERSION_DEFAULT = "2.0";

    public static final int RECORD_VERSION_MAX_CHARACTERS = 40;

    public static final Companion Companion = new Companion(null);

    /**
     * Null checks run in parameter order before any assignment. Lengths are then checked in the
     * order EventName, EventType, EventDescription, MetaData, DeviceID, DeviceManufacturer,
     * DeviceModel, RecordVersion, so only the first overlong value is reported. For example, a
     * 21-character EventName throws for EventName even if EventType is also too long. Limits are
     * inclusive and count String.length units. No medication field is checked here; those values
     * arrive only through setters.
     */
    public PenEventsRecord(String EventName, String EventDescription, String EventType, Date RecordedTime, String DeviceManufacturer, String DeviceModel, String DeviceID, UUID RecordID, Date EventTime, String RecordVersion, String MetaData) throws Throwable {
                Intrinsics.checkParameterIsNotNull(EventName, "EventName");
                Intrinsics.checkParameterIsNotNull(EventDescription, "EventDescription");
                Intrinsics.checkParameterIsNotNull(EventType, "EventType");
                Intrinsics.checkParameterIsNotNull(RecordedTime, "RecordedTime");
                Intrinsics.checkParameterIsNotNull(DeviceManufacturer, "DeviceManufacturer");
                Intrinsics.checkParameterIsNotNull(DeviceModel, "DeviceModel");
                Intrinsics.checkParameterIsNotNull(DeviceID, "DeviceID");
                Intrinsics.checkParameterIsNotNull(RecordID, "RecordID");
                Intrinsics.checkParameterIsNotNull(EventTime, "EventTime");
                Intrinsics.checkParameterIsNotNull(RecordVersion, "RecordVersion");
                Intrinsics.checkParameterIsNotNull(MetaData, "MetaData");
                this.EventName = EventName;
                this.EventDescription = EventDescription;
                this.EventType = EventType;
                this.RecordedTime = RecordedTime;
                this.DeviceManufacturer = DeviceManufacturer;
                this.DeviceModel = DeviceModel;
                this.DeviceID = DeviceID;
                this.RecordID = RecordID;
                this.EventTime = EventTime;
                this.RecordVersion = RecordVersion;
                this.MetaData = MetaData;
                if (this.EventName.length() > 20) {
                    throw new MaxLengthException("EventName", 20);
                }
                if (this.EventType.length() > 40) {
                    throw new MaxLengthException("EventType", 40);
                }
                if (this.EventDescription.length() > 100) {
                    throw new MaxLengthException("EventDescription", 100);
                }
                if (this.MetaData.length() > 8000) {
                    throw new MaxLengthException("MetaData", 8000);
                }
                if (this.DeviceID.length() > 40) {
                    throw new MaxLengthException("DeviceID", 40);
                }
                if (this.DeviceManufacturer.length() > 40) {
                    throw new MaxLengthException("DeviceManufacturer", 40);
                }
                if (this.DeviceModel.length() > 40) {
                    throw new MaxLengthException("DeviceModel", 40);
                }
                if (this.RecordVersion.length() > 40) {
                    throw new MaxLengthException("RecordVersion", 40);
                }
            }

    public final String getEventDescription() {
        return this.EventDescription;
    }

    public final String getEventName() {
        return this.EventName;
    }

    public final String getEventType() {
        return this.EventType;
    }

    public final Date getRecordedTime() {
        return this.RecordedTime;
    }

    /**
     * Rejects null, so RecordedTime stays non-null and getRecordTimeStamp does not return null.
     */
    public final void setRecordedTime(Date recordedTime) {
        Intrinsics.checkParameterIsNotNull(recordedTime, "<set-?>");
        this.RecordedTime = recordedTime;
    }

    public final String getDeviceManufacturer() {
        return this.DeviceManufacturer;
    }

    public final String getDeviceModel() {
        return this.DeviceModel;
    }

    public final String getDeviceID() {
        return this.DeviceID;
    }

    public final UUID getRecordID() {
        return this.RecordID;
    }

    // Default-argument constructor: bit 0x200 of i selects the default RecordVersion
    public PenEventsRecord(String EventName, String EventDescription, String EventType, Date RecordedTime, String DeviceManufacturer, String DeviceModel, String DeviceID, UUID RecordID, Date EventTime, String RecordVersion, String MetaData, int i, DefaultConstructorMarker constructor) throws Throwable {
            // 512 is 1 << 9, the zero-based position of RecordVersion among the parameters; other
            // bits are ignored. With i set to 512, a null RecordVersion becomes "2.0". With i set
            // to 0, a null reaches the main constructor and fails its check.
            this(EventName, EventDescription, EventType, RecordedTime, DeviceManufacturer, DeviceModel, DeviceID, RecordID, EventTime, (i & 512) != 0 ? "2.0" : RecordVersion, MetaData);
    }

    public final Date getEventTime() {
        return this.EventTime;
    }

    public final String getRecordVersion() {
        return this.RecordVersion;
    }

    /**
     * EventTime can be replaced but not cleared, because null is rejected.
     */
    public final void setEventTime(Date eventTime) {
        Intrinsics.checkParameterIsNotNull(eventTime, "<set-?>");
        this.EventTime = eventTime;
    }

    public final String getMetaData() {
        return this.MetaData;
    }

    public final UUID getDoseID() {
        return this.DoseID;
    }

    /**
     * Accepts null, and no check is made on the UUID.
     */
    public final void setDoseID(UUID doseID) {
        this.DoseID = doseID;
    }

    public final String getMedication() {
        return this.Medication;
    }

    /**
     * Null is stored without a check. A value over 100 characters throws before assignment,
     * leaving the old value in place. The string setters below follow the same pattern with their
     * own limits.
     */
    public final void setMedication(String medication) throws Throwable {
        if (medication != null && medication.length() > 100) {
            throw new MaxLengthException("Medication", 100);
        }
        this.Medication = medication;
    }

    public final String getMedicationLong() {
        return this.MedicationLong;
    }

    public final void setMedicationLong(String medicationLong) throws Throwable {
        if (medicationLong != null && medicationLong.length() > 100) {
            throw new MaxLengthException("MedicationLong", 100);
        }
        this.MedicationLong = medicationLong;
    }

    public final String getMedicationType() {
        return this.MedicationType;
    }

    /**
     * MedicationType is optional here, with a 40-character limit, whereas the dose record's
     * constructor requires it.
     */
    public final void setMedicationType(String medicationType) throws Throwable {
        if (medicationType != null && medicationType.length() > 40) {
            throw new MaxLengthException("MedicationType", 40);
        }
        this.MedicationType = medicationType;
    }

    public final String getDeviceSoftwareVersion() {
        return this.DeviceSoftwareVersion;
    }

    public final void setDeviceSoftwareVersion(String deviceSoftwareVersion) throws Throwable {
        if (deviceSoftwareVersion != null && deviceSoftwareVersion.length() > 40) {
            throw new MaxLengthException("DeviceSoftwareVersion", 40);
        }
        this.DeviceSoftwareVersion = deviceSoftwareVersion;
    }

    public final String getDeviceFirmwareVersion() {
        return this.DeviceFirmwareVersion;
    }

    public final void setDeviceFirmwareVersion(String deviceFirmwareVersion) throws Throwable {
        if (deviceFirmwareVersion != null && deviceFirmwareVersion.length() > 40) {
            throw new MaxLengthException("DeviceFirmwareVersion", 40);
        }
        this.DeviceFirmwareVersion = deviceFirmwareVersion;
    }

    public final String getDeviceHardwareVersion() {
        return this.DeviceHardwareVersion;
    }

    public final void setDeviceHardwareVersion(String deviceHardwareVersion) throws Throwable {
        if (deviceHardwareVersion != null && deviceHardwareVersion.length() > 40) {
            throw new MaxLengthException("DeviceHardwareVersion", 40);
        }
        this.DeviceHardwareVersion = deviceHardwareVersion;
    }

    public final Date getCommunicationTime() {
        return this.CommunicationTime;
    }

    /**
     * Unlike the other Date setters in this class, it accepts null.
     */
    public final void setCommunicationTime(Date communicationTime) {
        this.CommunicationTime = communicationTime;
    }

    /**
     * A constant, whatever the fields hold.
     */
    @Override
    public final RecordType getRecordType() {
        return RecordType.PenEventsRecord;
    }

    public final Date getRecordTimeStamp() {
        return this.RecordedTime;
    }

    /**
     * Returns whatever the converter produces for this record; a null converter throws first.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }

    /**
     * Optional fields, null until their setters run.
     */
    private Date CommunicationTime;
    private String DeviceFirmwareVersion;
    private String DeviceHardwareVersion;
    private String DeviceSoftwareVersion;
    private UUID DoseID;
    private String Medication;
    private String MedicationLong;
    private String MedicationType;
    /**
     * Values from the constructor. RecordedTime and EventTime may later be replaced, but only with
     * non-null values.
     */
    private final String EventName;
    private final String EventDescription;
    private final String EventType;
    private Date RecordedTime;
    private final String DeviceManufacturer;
    private final String DeviceModel;
    private final String DeviceID;
    private final UUID RecordID;
    private Date EventTime;
    private final String RecordVersion;
    private final String MetaData;

    /**
     * Holds no state or methods; the public constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }
}
