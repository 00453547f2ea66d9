/*
 * Models one pen dose record. Its required values arrive through an 18-argument constructor that
 * rejects nulls and then enforces maximum lengths, while optional details are set later through
 * setters that apply their own length limits. Identity, device and status strings are final. The
 * times, the dose unit and the time confidence can be replaced, but only with non-null values. A
 * second constructor fills in "2.0" as the record version when its mask selects the default, and
 * the record uses RecordedTime as its timestamp and a caller-supplied converter for JSON.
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

public final class PenDosesRecord
    implements RecordTyped
{

    /**
     * Published limits for each text field. The checks below compare against equal literal numbers
     * rather than reading these constants, so changing a limit means editing both places.
     */
    public static final int ACTION_TYPE_MAX_CHARACTERS = 40;

    public static final int BATTERY_STATUS_MAX_CHARACTERS = 40;

    public static final int DEVICE_FIRMWARE_VERSION_MAX_CHARACTERS = 40;

    public static final int DEVICE_HARDWARE_VERSION_MAX_CHARACTERS = 40;

    public static final int DEVICE_ID_MAX_CHARACTERS = 40;

    public static final int DEVICE_MANUFACTURER_MAX_CHARACTERS = 40;

    public static final int DEVICE_MODEL_MAX_CHARACTERS = 40;

    public static final int DEVICE_SOFTWARE_VERSION_MAX_CHARACTERS = 40;

    public static final int INJECTION_SITE_MAX_CHARACTERS = 40;

    public static final int MEDICATION_LONG_MAX_CHARACTERS = 100;

    public static final int MEDICATION_MAX_CHARACTERS = 100;

    public static final int MEDICATION_TYPE_MAX_CHARACTERS = 40;

    public static final int META_DATA_LONG_MAX_CHARACTERS = 8000;

    public static final int RECORD_STATUS_MAX_CHARACTERS = 40;

    /**
     * The value the defaulting constructor substitutes for RecordVersion.
     */
    public static final String RECORD_VERSION_DEFAULT = "2.0";

    public static final int RECORD_VERSION_MAX_CHARACTERS = 40;

    /**
     * Single companion instance; the null argument only selects the marker-taking constructor, and
     * the class holds no members.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Every argument is null-checked first, in parameter order, so the first null parameter is the
     * one reported. All fields are assigned before any length check. The checks then run in the
     * order MetaData, DeviceID, DeviceManufacturer, DeviceModel, MedicationType, RecordVersion,
     * ActionType, RecordStatus, MedicationLong, and only the first overlong field is reported. For
     * example, a 41-character DeviceID together with a 9000-character MetaData fails on MetaData.
     * A failure throws out of the constructor, so the caller never receives the instance. Lengths
     * are String.length values, counted in UTF-16 units.
     */
    public PenDosesRecord(DoseUnit DoseUnit, DoseCalculation DoseCalculation, DoseTimeConfidence DoseTimeConfidence, String MedicationType, String DeviceManufacturer, String DeviceModel, String DeviceID, UUID RecordID, Date DoseTime, Date CommunicationTime, String RecordStatus, Date RecordLastUpdateTime, String MetaData, String RecordVersion, UUID DoseID, String ActionType, Date RecordedTime, String MedicationLong) throws Throwable {
                Intrinsics.checkParameterIsNotNull(DoseUnit, "DoseUnit");
                Intrinsics.checkParameterIsNotNull(DoseCalculation, "DoseCalculation");
                Intrinsics.checkParameterIsNotNull(DoseTimeConfidence, "DoseTimeConfidence");
                Intrinsics.checkParameterIsNotNull(MedicationType, "MedicationType");
                Intrinsics.checkParameterIsNotNull(DeviceManufacturer, "DeviceManufacturer");
                Intrinsics.checkParameterIsNotNull(DeviceModel, "DeviceModel");
                Intrinsics.checkParameterIsNotNull(DeviceID, "DeviceID");
                Intrinsics.checkParameterIsNotNull(RecordID, "RecordID");
                Intrinsics.checkParameterIsNotNull(DoseTime, "DoseTime");
                Intrinsics.checkParameterIsNotNull(CommunicationTime, "CommunicationTime");
                Intrinsics.checkParameterIsNotNull(RecordStatus, "RecordStatus");
                Intrinsics.checkParameterIsNotNull(RecordLastUpdateTime, "RecordLastUpdateTime");
                Intrinsics.checkParameterIsNotNull(MetaData, "MetaData");
                Intrinsics.checkParameterIsNotNull(RecordVersion, "RecordVersion");
                Intrinsics.checkParameterIsNotNull(DoseID, "DoseID");
                Intrinsics.checkParameterIsNotNull(ActionType, "ActionType");
                Intrinsics.checkParameterIsNotNull(RecordedTime, "RecordedTime");
                Intrinsics.checkParameterIsNotNull(MedicationLong, "MedicationLong");
                this.DoseUnit = DoseUnit;
                this.DoseCalculation = DoseCalculation;
                this.DoseTimeConfidence = DoseTimeConfidence;
                this.MedicationType = MedicationType;
                this.DeviceManufacturer = DeviceManufacturer;
                this.DeviceModel = DeviceModel;
                this.DeviceID = DeviceID;
                this.RecordID = RecordID;
                this.DoseTime = DoseTime;
                this.CommunicationTime = CommunicationTime;
                this.RecordStatus = RecordStatus;
                this.RecordLastUpdateTime = RecordLastUpdateTime;
                this.MetaData = MetaData;
                this.RecordVersion = RecordVersion;
                this.DoseID = DoseID;
                this.ActionType = ActionType;
                this.RecordedTime = RecordedTime;
                this.MedicationLong = MedicationLong;
                // Limits are inclusive: exactly 8000 characters passes and 8001 throws. The same
                // holds for every check below.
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
                if (this.MedicationType.length() > 40) {
                    throw new MaxLengthException("MedicationType", 40);
                }
                if (this.RecordVersion.length() > 40) {
                    throw new MaxLengthException("RecordVersion", 40);
                }
                if (this.ActionType.length() > 40) {
                    throw new MaxLengthException("ActionType", 40);
                }
                if (this.RecordStatus.length() > 40) {
                    throw new MaxLengthException("RecordStatus", 40);
                }
                // MedicationLong is the only constructor field held to 100 characters. The other
                // checked strings use 40, apart from MetaData.
                if (this.MedicationLong.length() > 100) {
                    throw new MaxLengthException("MedicationLong", 100);
                }
            }

    /**
     * DoseCalculation is final and has no setter, so the value passed to the constructor is kept
     * for the object's life.
     */
    public final DoseCalculation getDoseCalculation() {
        return this.DoseCalculation;
    }

    public final DoseUnit getDoseUnit() {
        return this.DoseUnit;
    }

    /**
     * Null is rejected, so the constructor's non-null guarantee for DoseUnit still holds after
     * updates. Each setter here that calls checkParameterIsNotNull keeps the same guarantee for
     * its field.
     */
    public final void setDoseUnit(DoseUnit doseUnit) {
        Intrinsics.checkParameterIsNotNull(doseUnit, "<set-?>");
        this.DoseUnit = doseUnit;
    }

    public final DoseTimeConfidence getDoseTimeConfidence() {
        return this.DoseTimeConfidence;
    }

    public final String getMedicationType() {
        return this.MedicationType;
    }

    public final void setDoseTimeConfidence(DoseTimeConfidence doseTimeConfidence) {
        Intrinsics.checkParameterIsNotNull(doseTimeConfidence, "<set-?>");
        this.DoseTimeConfidence = doseTimeConfidence;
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

    public final Date getDoseTime() {
        return this.DoseTime;
    }

    public final UUID getRecordID() {
        return this.RecordID;
    }

    public final void setDoseTime(Date doseTime) {
        Intrinsics.checkParameterIsNotNull(doseTime, "<set-?>");
        this.DoseTime = doseTime;
    }

    public final Date getCommunicationTime() {
        return this.CommunicationTime;
    }

    public final String getRecordStatus() {
        return this.RecordStatus;
    }

    public final void setCommunicationTime(Date communicationTime) {
        Intrinsics.checkParameterIsNotNull(communicationTime, "<set-?>");
        this.CommunicationTime = communicationTime;
    }

    public final String getMetaData() {
        return this.MetaData;
    }

    public final Date getRecordLastUpdateTime() {
        return this.RecordLastUpdateTime;
    }

    public final void setRecordLastUpdateTime(Date recordLastUpdateTime) {
        Intrinsics.checkParameterIsNotNull(recordLastUpdateTime, "<set-?>");
        this.RecordLastUpdateTime = recordLastUpdateTime;
    }

    // Default-argument constructor: bit 0x2000 of mask selects the default RecordVersion
    public PenDosesRecord(DoseUnit DoseUnit, DoseCalculation DoseCalculation, DoseTimeConfidence DoseTimeConfidence, String MedicationType, String DeviceManufacturer, String DeviceModel, String DeviceID, UUID RecordID, Date DoseTime, Date CommunicationTime, String RecordStatus, Date RecordLastUpdateTime, String MetaData, String RecordVersion, UUID DoseID, String ActionType, Date RecordedTime, String MedicationLong, int mask, DefaultConstructorMarker constructor) throws Throwable {
            // 8192 is 1 << 13, the zero-based position of RecordVersion among the parameters;
            // other mask bits are ignored. With mask 8192 and a null RecordVersion, the record
            // gets "2.0". With mask 0, a null RecordVersion reaches the main constructor and fails
            // its null check.
            this(DoseUnit, DoseCalculation, DoseTimeConfidence, MedicationType, DeviceManufacturer, DeviceModel, DeviceID, RecordID, DoseTime, CommunicationTime, RecordStatus, RecordLastUpdateTime, MetaData, (mask & 8192) != 0 ? "2.0" : RecordVersion, DoseID, ActionType, RecordedTime, MedicationLong);
    }

    public final String getRecordVersion() {
        return this.RecordVersion;
    }

    public final String getActionType() {
        return this.ActionType;
    }

    public final UUID getDoseID() {
        return this.DoseID;
    }

    public final String getMedicationLong() {
        return this.MedicationLong;
    }

    public final Date getRecordedTime() {
        return this.RecordedTime;
    }

    public final void setRecordedTime(Date recordedTime) {
        Intrinsics.checkParameterIsNotNull(recordedTime, "<set-?>");
        this.RecordedTime = recordedTime;
    }

    /**
     * Boxed, so it may be null; no range or sign check applies to it or to the other Double
     * fields.
     */
    public final Double getDoseAmount() {
        return this.DoseAmount;
    }

    public final void setDoseAmount(Double doseAmount) {
        this.DoseAmount = doseAmount;
    }

    public final TemperatureUnit getTemperatureUnit() {
        return this.TemperatureUnit;
    }

    public final void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        this.TemperatureUnit = temperatureUnit;
    }

    public final String getMedication() {
        return this.Medication;
    }

    /**
     * Null is allowed and skips the check. An overlong value throws before assignment, so the
     * field keeps its previous value. For example, a 101-character string throws while a
     * 100-character one is stored.
     */
    public final void setMedication(String medication) throws Throwable {
        if (medication != null && medication.length() > 100) {
            throw new MaxLengthException("Medication", 100);
        }
        this.Medication = medication;
    }

    public final String getDeviceSoftwareVersion() {
        return this.DeviceSoftwareVersion;
    }

    /**
     * Same rule as setMedication but with a 40-character limit. setDeviceFirmwareVersion,
     * setDeviceHardwareVersion, setInjectionSite and setBatteryStatus follow the same pattern.
     */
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

    public final Double getMedicationRemaining() {
        return this.MedicationRemaining;
    }

    public final void setMedicationRemaining(Double medicationRemaining) {
        this.MedicationRemaining = medicationRemaining;
    }

    public final Double getTemperature() {
        return this.Temperature;
    }

    public final void setTemperature(Double temperature) {
        this.Temperature = temperature;
    }

    public final Date getMedicationContainerStartDate() {
        return this.MedicationContainerStartDate;
    }

    public final void setMedicationContainerStartDate(Date medicationContainerStartDate) {
        this.MedicationContainerStartDate = medicationContainerStartDate;
    }

    public final String getInjectionSite() {
        return this.InjectionSite;
    }

    public final void setInjectionSite(String injectionSite) throws Throwable {
        if (injectionSite != null && injectionSite.length() > 40) {
            throw new MaxLengthException("InjectionSite", 40);
        }
        this.InjectionSite = injectionSite;
    }

    public final String getBatteryStatus() {
        return this.BatteryStatus;
    }

    public final void setBatteryStatus(String batteryStatus) throws Throwable {
        if (batteryStatus != null && batteryStatus.length() > 40) {
            throw new MaxLengthException("BatteryStatus", 40);
        }
        this.BatteryStatus = batteryStatus;
    }

    /**
     * IsPrime and IsUserEntered are primitives and read false until set.
     */
    public final boolean getIsPrime() {
        return this.IsPrime;
    }

    public final void setIsPrime(boolean isPrime) {
        this.IsPrime = isPrime;
    }

    public final boolean getIsUserEntered() {
        return this.IsUserEntered;
    }

    public final void setIsUserEntered(boolean isUserEntered) {
        this.IsUserEntered = isUserEntered;
    }

    /**
     * A constant result, whatever the fields hold.
     */
    @Override
    public final RecordType getRecordType() {
        return RecordType.PenDosesRecord;
    }

    /**
     * RecordedTime, not DoseTime or CommunicationTime, is the timestamp. It is non-null from
     * construction on, because both the constructor and its setter reject null.
     */
    public final Date getRecordTimeStamp() {
        return this.RecordedTime;
    }

    /**
     * The converter receives the whole record and its result is returned unchanged; a null
     * converter throws first.
     */
    public final String toJson(Function1<Object, String> jsonConverter) {
        Intrinsics.checkParameterIsNotNull(jsonConverter, "jsonConverter");
        return jsonConverter.invoke(this);
    }

    /**
     * Optional fields, null or false until their setters run. The string fields are length-checked
     * only when set.
     */
    private String BatteryStatus;
    private String DeviceFirmwareVersion;
    private String DeviceHardwareVersion;
    private String DeviceSoftwareVersion;
    private Double DoseAmount;
    private String InjectionSite;
    private boolean IsPrime;
    private boolean IsUserEntered;
    private String Medication;
    private Date MedicationContainerStartDate;
    private Double MedicationRemaining;
    private Double Temperature;
    private TemperatureUnit TemperatureUnit;
    /**
     * Values from the constructor. The final ones never change, and the others change only through
     * setters that reject null.
     */
    private DoseUnit DoseUnit;
    private final DoseCalculation DoseCalculation;
    private DoseTimeConfidence DoseTimeConfidence;
    private final String MedicationType;
    private final String DeviceManufacturer;
    private final String DeviceModel;
    private final String DeviceID;
    private final UUID RecordID;
    private Date DoseTime;
    private Date CommunicationTime;
    private final String RecordStatus;
    private Date RecordLastUpdateTime;
    private final String MetaData;
    private final String RecordVersion;
    private final UUID DoseID;
    private final String ActionType;
    private Date RecordedTime;
    private final String MedicationLong;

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
