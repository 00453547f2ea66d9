/*
 * Wraps a list of meter records so one object can serve as the export manifest (size, first and
 * last timestamps, RecordType) and as the JSON payload. The list is the only state.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.MeterRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class MeterRecordAdapter implements DataContent, DataManifest {
    /**
     * Stored as given, so the adapter reflects the caller's list at the moment each getter runs.
     */
    private final List<MeterRecord> list;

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
        return RecordType.MeterRecord;
    }

    @Override
    public final String getRecords() {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        // The captured generic type guides Gson's serialization. With zero records the output is
        // [], and both timestamp getters return null.
        Type type = new TypeToken<List<? extends MeterRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public MeterRecordAdapter(List<MeterRecord> list) {
        this.list = list;
    }
}
