/*
 * Immutable snapshot of one alert event, built from an Event by Event.getAlertEventRecord. The
 * constructor is package-private, so only code in this package can create one. The string fields
 * are stored exactly as received. The timestamp in seconds goes to BaseRecord. The optional sync
 * time arrives as Unix seconds and is stored as a local ISO-8601 string.
 */
package com.fendaria.follow.core.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendaria.common.service.core.model.BaseRecord;

@Keep
@SuppressWarnings({"unused", "RedundantSuppression"})
public class AlertEventRecord extends BaseRecord {

  @NonNull
  private final String AlertId;

  @NonNull
  private final String AlertName;

  @NonNull
  private final String AlertState;

  @NonNull
  private final String RecordedTime;

  @NonNull
  private final String RecordVersion;

  @Nullable
  private final String SYNC;

  // Timestamp and SYNC are whole seconds, as Event passes them. The five string arguments share
  // one type, so swapping two of them compiles silently and corrupts the record.
  AlertEventRecord(long Timestamp,
                          @NonNull String AlertId,
                          @NonNull String AlertName,
                          @NonNull String AlertState,
                          @NonNull String RecordedTime,
                          @NonNull String RecordVersion,
                          @Nullable Long SYNC) {
    super(Timestamp);
    this.AlertId = AlertId;
    this.AlertName = AlertName;
    this.AlertState = AlertState;
    this.RecordedTime = RecordedTime;
    this.RecordVersion = RecordVersion;
    // A null SYNC stays null, and getSYNC then returns null. Otherwise the seconds value is
    // formatted once here, so every later read returns the same string.
    this.SYNC = null == SYNC ? null : BaseRecord.getLocalISO8601DateFromUnixTime(SYNC);
  }

  @NonNull
  public String getAlertId() {
    return AlertId;
  }

  @NonNull
  public String getAlertName() {
    return AlertName;
  }

  @NonNull
  public String getAlertState() {
    return AlertState;
  }

  @NonNull
  public String getRecordedTime() {
    return RecordedTime;
  }

  @NonNull
  public String getRecordVersion() {
    return RecordVersion;
  }

  @Nullable
  public String getSYNC() {
    return SYNC;
  }

  @NonNull
  @Override
  public String toString() {
    return "AlertEventRecord{" +
           "AlertId='" + AlertId + '\'' +
           ", AlertName='" + AlertName + '\'' +
           ", AlertState='" + AlertState + '\'' +
           ", RecordedTime='" + RecordedTime + '\'' +
           ", RecordVersion='" + RecordVersion + '\'' +
           ", SYNC='" + SYNC + '\'' +
           '}';
  }
}
