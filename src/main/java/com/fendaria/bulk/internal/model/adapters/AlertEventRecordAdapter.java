/*
 * Wraps a list of alert event records for bulk export. The manifest side reports the list size,
 * the timestamps of the first and last entries and the RecordType tag, and the content side
 * renders the whole list as pretty-printed JSON. The list passed to the constructor is the only
 * state, so the getters can be called in any order.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.AlertEventRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class AlertEventRecordAdapter implements DataContent, DataManifest {
    /**
     * Kept by reference rather than copied, so later changes to the caller's list show up in the
     * count, the timestamps and the JSON.
     */
    private final List<AlertEventRecord> list;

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
        // List position decides, not age: with three records, index 0 supplies the date even if a
        // later entry is older. An empty list yields null rather than throwing.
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
        return RecordType.AlertEventRecord;
    }

    @Override
    public final String getRecords() {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        Type type = new TypeToken<List<? extends AlertEventRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public AlertEventRecordAdapter(List<AlertEventRecord> list) {
        this.list = list;
    }
}
