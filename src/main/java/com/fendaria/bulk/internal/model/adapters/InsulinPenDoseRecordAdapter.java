/*
 * Exposes a list of PenDosesRecord entries as an export manifest (count, first and last
 * timestamps, RecordType.PenDosesRecord) and as pretty-printed JSON content. It keeps the
 * constructor's list as its only state.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.PenDosesRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class InsulinPenDoseRecordAdapter implements DataContent, DataManifest {
    private final List<PenDosesRecord> list;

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
        // Index size minus 1 picks the final element: 5 records gives index 4. An empty list
        // returns null instead of calling get(-1).
        return this.list.isEmpty() ? null : this.list.get(this.list.size() - 1).getRecordTimeStamp();
    }

    @Override
    public final RecordType getRecordType() {
        // This tag identifies the content type to consumers, so it must match the element type of
        // the list, PenDosesRecord.
        return RecordType.PenDosesRecord;
    }

    @Override
    public final String getRecords() {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        Type type = new TypeToken<List<? extends PenDosesRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public InsulinPenDoseRecordAdapter(List<PenDosesRecord> list) {
        this.list = list;
    }
}
