/*
 * Immutable snapshot of one user-entered event, built from an Event by Event.getUserEventRecord
 * through a package-private constructor. Eleven text fields are stored exactly as received,
 * including the event and recorded times in both system and display form, none of which is parsed.
 * The timestamp in seconds goes to BaseRecord, and the optional sync time in Unix seconds becomes
 * a local ISO-8601 string at construction. toString lists every field, including the formatted
 * sync time.
 */
package com.fendaria.follow.core.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendaria.common.service.core.model.BaseRecord;

@Keep
@SuppressWarnings({"unused", "RedundantSuppression"})
public class UserEventRecord extends BaseRecord {

  // Kept as the raw string from the event. It is not derived from the Timestamp passed to
  // BaseRecord, so the two can differ.
  @NonNull
  private final String EventDisplayTime;

  @NonNull
  private final String EventId;

  @NonNull
  private final String EventSystemTime;

  @NonNull
  private final String Name;

  @NonNull
  private final String RecordedDisplayTime;

  @NonNull
  private final String RecordedSystemTime;

  // Status and version are stored verbatim. This class applies no check or mapping to them.
  @NonNull
  private final String RecordStatus;

  @NonNull
  private final String RecordVersion;

  @NonNull
  private final String SubType;

  // Units and Value are separate strings, so pairing a value with its unit is left to readers.
  @NonNull
  private final String Units;

  @NonNull
  private final String Value;

  @Nullable
  private final String SYNC;

  // Eleven String parameters in a row mean the order is the only safeguard.
  // Event.getUserEventRecord passes them in exactly this order, which is alphabetical, not the
  // order Event declares its fields.
  UserEventRecord(long Timestamp,
                         @NonNull String EventDisplayTime,
                         @NonNull String EventId,
                         @NonNull String EventSystemTime,
                         @NonNull String Name,
                         @NonNull String RecordedDisplayTime,
                         @NonNull String RecordedSystemTime,
                         @NonNull String RecordStatus,
                         @NonNull String RecordVersion,
                         @NonNull String SubType,
                         @NonNull String Units,
                         @NonNull String Value,
                         @Nullable Long SYNC) {
    super(Timestamp);
    this.EventDisplayTime = EventDisplayTime;
    this.EventId = EventId;
    this.EventSystemTime = EventSystemTime;
    this.Name = Name;
    this.RecordedDisplayTime = RecordedDisplayTime;
    this.RecordedSystemTime = RecordedSystemTime;
    this.RecordStatus = RecordStatus;
    this.RecordVersion = RecordVersion;
    this.SubType = SubType;
    this.Units = Units;
    this.Value = Value;
    // A null SYNC stays null. Otherwise the seconds value, for example 1700000000 derived by Event
    // from 1700000000999 ms, is formatted once as a local ISO-8601 string.
    this.SYNC = null == SYNC ? null : BaseRecord.getLocalISO8601DateFromUnixTime(SYNC);
  }

  @NonNull
  public String getEventDisplayTime() {
    return EventDisplayTime;
  }

  @NonNull
  public String getEventId() {
    return EventId;
  }

  @NonNull
  public String getEventSystemTime() {
    return EventSystemTime;
  }

  @NonNull
  public String getName() {
    return Name;
  }

  @NonNull
  public String getRecordedDisplayTime() {
    return RecordedDisplayTime;
  }

  @NonNull
  public String getRecordedSystemTime() {
    return RecordedSystemTime;
  }

  @NonNull
  public String getRecordStatus() {
    return RecordStatus;
  }

  @NonNull
  public String getRecordVersion() {
    return RecordVersion;
  }

  @NonNull
  public String getSubType() {
    return SubType;
  }

  @NonNull
  public String getUnits() {
    return Units;
  }

  @NonNull
  public String getValue() {
    return Value;
  }

  // Returns null only when no sync time was given at construction. When built through Event, a
  // sync time is always supplied.
  @Nullable
  public String getSYNC() {
    return SYNC;
  }

  @NonNull
  @Override
  public String toString() {
    return "UserEventRecord{" +
           "EventDisplayTime='" + EventDisplayTime + '\'' +
           ", EventId='" + EventId + '\'' +
           ", EventSystemTime='" + EventSystemTime + '\'' +
           ", Name='" + Name + '\'' +
           ", RecordedDisplayTime='" + RecordedDisplayTime + '\'' +
           ", RecordedSystemTime='" + RecordedSystemTime + '\'' +
           ", RecordStatus='" + RecordStatus + '\'' +
           ", RecordVersion='" + RecordVersion + '\'' +
           ", SubType='" + SubType + '\'' +
           ", Units='" + Units + '\'' +
           ", Value='" + Value + '\'' +
           ", SYNC='" + SYNC + '\'' +
           '}';
  }
}
