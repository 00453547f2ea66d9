/*
 * Wraps a list of glucose records for bulk export, reporting its size, first and last timestamps
 * and RecordType as a manifest, and producing pretty-printed JSON as content. Its constructor also
 * accepts lists typed as a subtype of GlucoseRecord.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.GlucoseRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class GlucoseRecordAdapter implements DataContent, DataManifest {
    private final List<GlucoseRecord> list;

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
        // Uses the record at index 0, not the earliest timestamp in the list. An empty list
        // returns null.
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
        return RecordType.GlucoseRecord;
    }

    @Override
    public final String getRecords() {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        Type type = new TypeToken<List<? extends GlucoseRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    @SuppressWarnings("unchecked")
    public GlucoseRecordAdapter(List<? extends GlucoseRecord> list) {
        // The unchecked cast lets callers pass a list of any GlucoseRecord subtype. The class only
        // reads from the list and never adds to it, so no element of another type enters through
        // the cast.
        this.list = (List<GlucoseRecord>) list;
    }
}
