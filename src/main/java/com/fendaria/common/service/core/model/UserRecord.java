/*
 * Builds an immutable record on top of BaseRecord's id. The constructor turns four Unix times into
 * strings once, through getLocalISO8601DateFromUnixTime, and stores five string fields as given.
 * Only getters follow, and toString prints every field except the id.
 */
package com.fendaria.common.service.core.model;

public class UserRecord extends BaseRecord {

    /**
     * All fields are final and set only in the constructor, so the record cannot change after it
     * is created.
     */
    private final String RecordedSystemTime;
    private final String RecordedDisplayTime;
    private final String EventSystemTime;
    private final String EventDisplayTime;
    private final String EventId;
    private final String Name;
    private final String SubType;
    private final String RecordStatus;
    private final String RecordVersion;

    /**
     * The parameters share the fields' names, and the long time parameters shadow the String
     * fields, so the this. prefix is what reaches the fields.
     */
    public UserRecord(long id,
                      long RecordedSystemTime,
                      long RecordedDisplayTime,
                      long EventSystemTime,
                      long EventDisplayTime,
                      String EventId,
                      String Name,
                      String SubType,
                      String RecordStatus,
                      String RecordVersion) {
        // Java requires this call to come first; the id is kept in BaseRecord.
        super(id);

        // Each time is converted here once, and the getters return the stored strings without
        // converting again.
        this.RecordedSystemTime = getLocalISO8601DateFromUnixTime(RecordedSystemTime);
        this.RecordedDisplayTime = getLocalISO8601DateFromUnixTime(RecordedDisplayTime);
        this.EventSystemTime = getLocalISO8601DateFromUnixTime(EventSystemTime);
        this.EventDisplayTime = getLocalISO8601DateFromUnixTime(EventDisplayTime);
        this.EventId = EventId;
        this.Name = Name;
        this.SubType = SubType;
        this.RecordStatus = RecordStatus;
        this.RecordVersion = RecordVersion;
    }

    public String getRecordedSystemTime() {
        return RecordedSystemTime;
    }

    public String getRecordedDisplayTime() {
        return RecordedDisplayTime;
    }

    public String getEventSystemTime() {
        return EventSystemTime;
    }

    public String getEventDisplayTime() {
        return EventDisplayTime;
    }

    public String getEventId() {
        return EventId;
    }

    public String getName() {
        return Name;
    }

    public String getSubType() {
        return SubType;
    }

    public String getRecordStatus() {
        return RecordStatus;
    }

    public String getRecordVersion() {
        return RecordVersion;
    }

    @Override
    public String toString() {
        // The id is left out, so two records with equal fields print the same.
        return "UserRecord{" +
                "RecordedSystemTime='" + RecordedSystemTime + '\'' +
                ", RecordedDisplayTime='" + RecordedDisplayTime + '\'' +
                ", EventSystemTime='" + EventSystemTime + '\'' +
                ", EventDisplayTime='" + EventDisplayTime + '\'' +
                ", EventId='" + EventId + '\'' +
                ", Name='" + Name + '\'' +
                ", SubType='" + SubType + '\'' +
                ", RecordStatus='" + RecordStatus + '\'' +
                ", RecordVersion='" + RecordVersion + '\'' +
                '}';
    }
}
