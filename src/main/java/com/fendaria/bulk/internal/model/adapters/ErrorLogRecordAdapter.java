/*
 * Turns a list of error log records into export data: the manifest figures are the count, the
 * timestamps of the first and last list entries and the type tag, and the content is the list as
 * pretty-printed JSON.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.internal.ErrorLogRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class ErrorLogRecordAdapter implements DataContent, DataManifest {
    private final List<ErrorLogRecord> list;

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
        // For a list of two records, index 0 supplies this value and index 1 supplies
        // getLastDateTime. For an empty list both return null.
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
        return RecordType.ErrorLogRecord;
    }

    @Override
    public final String getRecords() {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        // Gives Gson the full List type for serialization, because records is typed as Object. An
        // empty list comes out as [].
        Type type = new TypeToken<List<? extends ErrorLogRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public ErrorLogRecordAdapter(List<ErrorLogRecord> list) {
        this.list = list;
    }
}
