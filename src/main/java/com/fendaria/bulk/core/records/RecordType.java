/*
 * Names the record types that records report through RecordTyped; each record class here returns
 * the constant spelled like its own class name.
 */
package com.fendaria.bulk.core.records;

public enum RecordType {
    GlucoseRecord,
    SmoothedGlucoseRecord,
    MeterRecord,
    SensorSessionRecord,
    AlertScheduleRecord,
    UserEventRecord,
    DeviceSettingsRecord,
    UserActivityRecord,
    ErrorLogRecord,
    CrashLogRecord,
    TxDiagnosticRecord,
    AlertEventRecord,
    AlertSettingsRecord,
    TxMotionRecord,
    NotificationSettingsRecord,
    CommunicationRecord,
    PenDosesRecord,
    PenEventsRecord;

    /**
     * A single shared instance built through the byte constructor, whose argument is ignored and
     * which only forwards to the private constructor.
     */
    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
