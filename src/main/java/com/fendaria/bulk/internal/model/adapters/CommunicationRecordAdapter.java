/*
 * Adapts a list of communication records for bulk export: it counts them, reports the timestamps
 * at the two ends of the list, tags them with RecordType.CommunicationRecord, and serializes them
 * to pretty-printed JSON on request.
 */
package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.CommunicationRecord;
import com.fendaria.bulk.core.records.RecordType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class CommunicationRecordAdapter implements DataContent, DataManifest {
    /**
     * The caller's list itself, not a snapshot. Adding to it after construction changes what
     * getCount and getRecords return.
     */
    private final List<CommunicationRecord> list;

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
        // Reads the last element by position, so the value is only the latest time if the caller
        // supplied the list in time order.
        return this.list.isEmpty() ? null : this.list.get(this.list.size() - 1).getRecordTimeStamp();
    }

    @Override
    public final RecordType getRecordType() {
        return RecordType.CommunicationRecord;
    }

    @Override
    public final String getRecords() {
        GsonBuilder builder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        // A fresh Gson is built on every call, so repeated calls repeat the builder setup. Each
        // result is an independent string.
        Gson gson = builder.setPrettyPrinting().create();
        Object records = this.list;
        Type type = new TypeToken<List<? extends CommunicationRecord>>() {
        }.getType();
        String json = gson.toJson(records, type);
        return json;
    }

    public CommunicationRecordAdapter(List<CommunicationRecord> list) {
        this.list = list;
    }
}
