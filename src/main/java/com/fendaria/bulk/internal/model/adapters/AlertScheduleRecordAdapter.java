/*
 * Presents a list of alert schedule records as an export manifest (count, first and last
 * timestamps, type tag) and as pretty-printed JSON content. Every result is read from the one list
 * given to the constructor.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.AlertScheduleRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class AlertScheduleRecordAdapter implements DataContent, DataManifest {
    private final List<AlertScheduleRecord> list;

    @Override
    public final int getCount() {
        return this.list.size();
    }

    @Override
    public final String getFirstKey() {
        // No key is tracked for this record type, so both key getters return null and callers must
        // not depend on a key.
        return null;
    }

    @Override
    public final Date getFirstDateTime() {
        return this.list.isEmpty() ? null : this.list.get(0).getRecordTimeStamp();
    }

    @Override
    public final String getLastKey() {
        return null;
    }

    @Override
    public final Date getLastDateTime() {
        // With three records this reads index 2 (size 3 minus 1). The isEmpty check avoids get(-1)
        // on an empty list.
        return this.list.isEmpty() ? null : this.list.get(this.list.size() - 1).getRecordTimeStamp();
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.AlertScheduleRecord;
    }

    @Override
    public final String getRecords() {
        // Uses SimpleDateFormat pattern letters, so the Z letters write a numeric zone offset such
        // as -0800 after the milliseconds.
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        Type type = new TypeToken<List<? extends AlertScheduleRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public AlertScheduleRecordAdapter(List<AlertScheduleRecord> list) {
        this.list = list;
    }
}
