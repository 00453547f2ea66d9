/*
 * Gives a list of device settings records the manifest view (size, edge timestamps, RecordType)
 * and the content view (pretty-printed JSON) needed for bulk export. The constructor's list is the
 * only state.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.DeviceSettingsRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class DeviceSettingsRecordAdapter implements DataContent, DataManifest {
    private final List<DeviceSettingsRecord> list;

    @Override
    public final int getCount() {
        return this.list.size();
    }

    @Override
    public final String getFirstKey() {
        // Always null: the adapter records no key for the first entry, and getLastKey behaves the
        // same way.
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
        return this.list.isEmpty() ? null : this.list.get(this.list.size() - 1).getRecordTimeStamp();
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.DeviceSettingsRecord;
    }

    @Override
    public final String getRecords() {
        // The date pattern puts milliseconds after the seconds, then a zone offset. Pretty
        // printing adds line breaks and indentation to the output.
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        Type type = new TypeToken<List<? extends DeviceSettingsRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public DeviceSettingsRecordAdapter(List<DeviceSettingsRecord> list) {
        this.list = list;
    }
}
