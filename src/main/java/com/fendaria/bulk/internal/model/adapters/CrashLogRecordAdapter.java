/*
 * Wraps a list of crash log records so it can serve as both an export manifest (count, first and
 * last timestamps, type tag) and JSON content. All answers come from the single list passed in.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.internal.CrashLogRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class CrashLogRecordAdapter implements DataContent, DataManifest {
    private final List<CrashLogRecord> list;

    @Override
    public final int getCount() {
        return this.list.size();
    }

    @Override
    public final String getFirstKey() {
        return null;
    }

    @Override
    public final Date getFirstDateTime() {
        // Takes the first element's timestamp by position. Zero records gives null, and the
        // manifest should allow for that.
        return this.list.isEmpty() ? null : this.list.get(0).getRecordTimeStamp();
    }

    @Override
    public final String getLastKey() {
        return null;
    }

    @Override
    public final Date getLastDateTime() {
        return this.list.isEmpty() ? null : this.list.get(this.list.size() - 1).getRecordTimeStamp();
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.CrashLogRecord;
    }

    @Override
    public final String getRecords() {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        // This TypeToken comes from Guava rather than Gson. Its getType still yields a
        // java.lang.reflect.Type that Gson's toJson accepts.
        Type type = new TypeToken<List<? extends CrashLogRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public CrashLogRecordAdapter(List<CrashLogRecord> list) {
        this.list = list;
    }
}
