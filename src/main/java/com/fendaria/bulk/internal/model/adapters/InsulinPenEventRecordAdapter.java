/*
 * Adapts a list of PenEventsRecord entries for bulk export: the manifest side gives the count, the
 * edge timestamps and the type tag, and the content side gives the list as pretty-printed JSON.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.PenEventsRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class InsulinPenEventRecordAdapter implements DataContent, DataManifest {
    private final List<PenEventsRecord> list;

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
        // Both timestamp getters rely on list order. A caller that passes unsorted records gets
        // whatever times sit at the two ends.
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
        return RecordType.PenEventsRecord;
    }

    @Override
    public final String getRecords() {
        // Built on each call with a fixed date pattern, so every export of this adapter formats
        // dates the same way, with milliseconds and a numeric zone offset.
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        Type type = new TypeToken<List<? extends PenEventsRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public InsulinPenEventRecordAdapter(List<PenEventsRecord> list) {
        this.list = list;
    }
}
