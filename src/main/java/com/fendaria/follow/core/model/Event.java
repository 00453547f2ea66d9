/*
 * Holds the fields of several kinds of event in one flat object, and each get...Record method
 * turns it into one record type. Each conversion copies only the fields that record needs. It also
 * turns Timestamp and SYNC from Dates into whole Unix seconds. Fields not used by a conversion are
 * simply ignored, and IsPrivate and SourceId appear only in toString. Any failure during
 * conversion, such as a null Timestamp or SYNC, comes out as an IllegalStateException that wraps
 * the cause.
 */
package com.fendaria.follow.core.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.fendaria.common.service.core.model.GlucoseRecord;
import com.fendaria.common.service.core.model.MeterRecord;
import com.fendaria.common.service.core.model.TrendArrow;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@Keep
@SuppressWarnings({"unused", "RedundantSuppression"})
public class Event {

  // Every conversion reads this Date and needs it non-null. Otherwise getTime throws, and the call
  // ends in IllegalStateException.
  private Date Timestamp;
  // Value is shared by the glucose, meter, settings and user-event conversions, so it carries a
  // different meaning depending on the event kind.
  private String Value;
  private boolean IsPrivate;
  // Kept as an untyped Object and handed to TrendArrow.getTrendArrowValue, which decides how to
  // read it. toString prints it under the key TrendArrow.
  private Object trendArrow;
  private String TXId;
  // Every conversion calls SYNC.getTime(), so a null here makes the conversion fail, even though
  // the record constructors accept a null sync value.
  private Date SYNC;
  private UUID SourceId;
  private String AlertId;
  private String AlertName;
  private String AlertState;
  private String RecordedTime;
  private String TransmitterId;
  private String TransmitterTime;
  private String MeterSystemTime;
  private String MeterDisplayTime;
  private String EntryType;
  private String Delay;
  private String Snooze;
  private String Sound;
  private String Enabled;
  private String EventSystemTime;
  private String EventDisplayTime;
  private String EventId;
  private String RecordedSystemTime;
  private String RecordedDisplayTime;
  private String Name;
  private String SubType;
  private String RecordStatus;
  private String RecordVersion;
  private String Units;

  // Takes the glucose fields, Value, trend arrow and TXId, plus both times in seconds. The record
  // builds with whatever strings are present, even if the event was not a glucose reading.
  @NonNull
  public GlucoseRecord getGlucoseRecord() {
    try {
      // toSeconds truncates, so a Timestamp of 1700000000999 ms becomes 1700000000 s, and the
      // sub-second part is lost.
      return new GlucoseRecord(TimeUnit.MILLISECONDS.toSeconds(Timestamp.getTime()),
                               Value,
                               TrendArrow.getTrendArrowValue(trendArrow),
                               TXId,
                               TimeUnit.MILLISECONDS.toSeconds(SYNC.getTime()));
    } catch (Throwable t) {
      // Catching Throwable also wraps Errors and any exception thrown by the record constructor or
      // TrendArrow. Callers see a single exception type and the real cause attached.
      throw new IllegalStateException("Failed to convert to GlucoseRecord", t);
    }
  }

  // Copies the alert identity, name, state, recorded time and version. Timestamp and SYNC are
  // passed as seconds, and SYNC is boxed to Long for the constructor.
  @NonNull
  public AlertEventRecord getAlertEventRecord() {
    try {
      return new AlertEventRecord(TimeUnit.MILLISECONDS.toSeconds(Timestamp.getTime()),
                                  AlertId,
                                  AlertName,
                                  AlertState,
                                  RecordedTime,
                                  RecordVersion,
                                  TimeUnit.MILLISECONDS.toSeconds(SYNC.getTime()));
    } catch (Throwable t) {
      throw new IllegalStateException("Failed to convert to AlertEventRecord", t);
    }
  }

  // Maps the meter-entry fields. Recorded and meter times are passed as the raw strings held here,
  // not recomputed from Timestamp.
  @NonNull
  public MeterRecord getMeterRecord() {
    try {
      return new MeterRecord(TimeUnit.MILLISECONDS.toSeconds(Timestamp.getTime()),
                             RecordedSystemTime,
                             RecordedDisplayTime,
                             TransmitterId,
                             TransmitterTime,
                             MeterSystemTime,
                             MeterDisplayTime,
                             Value,
                             EntryType,
                             TimeUnit.MILLISECONDS.toSeconds(SYNC.getTime()));
    } catch (Throwable t) {
      throw new IllegalStateException("Failed to convert to MeterRecord", t);
    }
  }

  // Name, Value, Delay, Snooze, Sound and Enabled are passed in the order AlertSettingsRecord's
  // constructor declares them.
  @NonNull
  public AlertSettingsRecord getAlertSettingsRecord() {
    try {
      return new AlertSettingsRecord(TimeUnit.MILLISECONDS.toSeconds(Timestamp.getTime()),
                                     RecordedDisplayTime,
                                     Name,
                                     Value,
                                     Delay,
                                     Snooze,
                                     Sound,
                                     Enabled,
                                     TimeUnit.MILLISECONDS.toSeconds(SYNC.getTime()));
    } catch (Throwable t) {
      throw new IllegalStateException("Failed to convert to AlertSettingsRecord", t);
    }
  }

  // The arguments follow UserEventRecord's parameter order, not the order the fields are declared
  // in this class. Keep them lined up when adding fields.
  @NonNull
  public UserEventRecord getUserEventRecord() {
    try {
      return new UserEventRecord(TimeUnit.MILLISECONDS.toSeconds(Timestamp.getTime()),
                                 EventDisplayTime,
                                 EventId,
                                 EventSystemTime,
                                 Name,
                                 RecordedDisplayTime,
                                 RecordedSystemTime,
                                 RecordStatus,
                                 RecordVersion,
                                 SubType,
                                 Units,
                                 Value,
                                 TimeUnit.MILLISECONDS.toSeconds(SYNC.getTime()));
    } catch (Throwable t) {
      throw new IllegalStateException("Failed to convert to UserEventRecord", t);
    }
  }

  // Lists every field, including ones no conversion uses, which makes it the only view of
  // IsPrivate and SourceId.
  @NonNull
  @Override
  public String toString() {
    return "Event{" +
           "Timestamp=" + Timestamp +
           ", Value='" + Value + '\'' +
           ", IsPrivate=" + IsPrivate +
           ", TrendArrow='" + trendArrow + '\'' +
           ", TXId='" + TXId + '\'' +
           ", SourceId=" + SourceId +
           ", SYNC=" + SYNC +
           ", AlertId='" + AlertId + '\'' +
           ", AlertName='" + AlertName + '\'' +
           ", AlertState='" + AlertState + '\'' +
           ", RecordedTime='" + RecordedTime + '\'' +
           ", TransmitterId='" + TransmitterId + '\'' +
           ", TransmitterTime='" + TransmitterTime + '\'' +
           ", MeterSystemTime='" + MeterSystemTime + '\'' +
           ", MeterDisplayTime='" + MeterDisplayTime + '\'' +
           ", EntryType='" + EntryType + '\'' +
           ", Delay='" + Delay + '\'' +
           ", Snooze='" + Snooze + '\'' +
           ", Sound='" + Sound + '\'' +
           ", Enabled='" + Enabled + '\'' +
           ", EventSystemTime='" + EventSystemTime + '\'' +
           ", EventDisplayTime='" + EventDisplayTime + '\'' +
           ", EventId='" + EventId + '\'' +
           ", RecordedSystemTime='" + RecordedSystemTime + '\'' +
           ", RecordedDisplayTime='" + RecordedDisplayTime + '\'' +
           ", Name='" + Name + '\'' +
           ", SubType='" + SubType + '\'' +
           ", RecordStatus='" + RecordStatus + '\'' +
           ", RecordVersion='" + RecordVersion + '\'' +
           ", Units='" + Units + '\'' +
           '}';
  }
}
