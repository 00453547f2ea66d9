/*
 * Exposes a list of alert settings records both as manifest figures (size, first and last
 * timestamps, RecordType) and as a pretty-printed JSON array. The constructor's list is the only
 * state, and each call reads it afresh.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.AlertSettingsRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class AlertSettingsRecordAdapter implements DataContent, DataManifest {
    private final List<AlertSettingsRecord> list;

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
        // Returns null for an empty list, so a manifest for zero records has no start time.
        // Otherwise it takes the timestamp of whichever record sits at index 0.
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
        return RecordType.AlertSettingsRecord;
    }

    @Override
    public final String getRecords() {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        // The anonymous TypeToken subclass keeps the generic list type at run time. toJson then
        // serializes by this type rather than by the Object static type of records.
        Type type = new TypeToken<List<? extends AlertSettingsRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public AlertSettingsRecordAdapter(List<AlertSettingsRecord> list) {
        this.list = list;
    }
}
