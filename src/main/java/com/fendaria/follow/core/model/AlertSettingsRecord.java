/*
 * Immutable snapshot of one alert setting, built from an Event by Event.getAlertSettingsRecord
 * through a package-private constructor. The string fields are kept exactly as received and are
 * not parsed. Delay, Snooze and Enabled stay text, not numbers or booleans. The timestamp in
 * seconds goes to BaseRecord. The optional sync time in Unix seconds is turned into a local
 * ISO-8601 string once, at construction.
 */
package com.fendaria.follow.core.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendaria.common.service.core.model.BaseRecord;

@Keep
@SuppressWarnings({"unused", "RedundantSuppression"})
public class AlertSettingsRecord extends BaseRecord {

  // This is the raw display-time string from the event, not derived from the Timestamp passed to
  // BaseRecord.
  @NonNull
  private final String RecordedDisplayTime;

  @NonNull
  private final String Name;

  @NonNull
  private final String Value;

  @NonNull
  private final String Delay;

  @NonNull
  private final String Snooze;

  @NonNull
  private final String Sound;

  @NonNull
  private final String Enabled;

  @Nullable
  private final String SYNC;

  // Seven String parameters in a row make the argument order the only guard against mixing fields.
  // Event.getAlertSettingsRecord must pass them in exactly this order.
  AlertSettingsRecord(long Timestamp,
                             @NonNull String RecordedDisplayTime,
                             @NonNull String Name,
                             @NonNull String Value,
                             @NonNull String Delay,
                             @NonNull String Snooze,
                             @NonNull String Sound,
                             @NonNull String Enabled,
                             @Nullable Long SYNC) {
    super(Timestamp);
    this.RecordedDisplayTime = RecordedDisplayTime;
    this.Name = Name;
    this.Value = Value;
    this.Delay = Delay;
    this.Snooze = Snooze;
    this.Sound = Sound;
    this.Enabled = Enabled;
    // A null SYNC is kept as null. A non-null value is read as Unix seconds, for example what
    // Event derives by dividing the millisecond time by 1000, and is stored as formatted text.
    this.SYNC = null == SYNC ? null : BaseRecord.getLocalISO8601DateFromUnixTime(SYNC);
  }

  @NonNull
  public String getRecordedDisplayTime() {
    return RecordedDisplayTime;
  }

  @NonNull
  public String getName() {
    return Name;
  }

  @NonNull
  public String getValue() {
    return Value;
  }

  @NonNull
  public String getDelay() {
    return Delay;
  }

  @NonNull
  public String getSnooze() {
    return Snooze;
  }

  @NonNull
  public String getSound() {
    return Sound;
  }

  @NonNull
  public String getEnabled() {
    return Enabled;
  }

  @Nullable
  public String getSYNC() {
    return SYNC;
  }

  @NonNull
  @Override
  public String toString() {
    return "AlertSettingsRecord{" +
           "RecordedDisplayTime='" + RecordedDisplayTime + '\'' +
           ", Name='" + Name + '\'' +
           ", Value='" + Value + '\'' +
           ", Delay='" + Delay + '\'' +
           ", Snooze='" + Snooze + '\'' +
           ", Sound='" + Sound + '\'' +
           ", Enabled='" + Enabled + '\'' +
           ", SYNC='" + SYNC + '\'' +
           '}';
  }
}
