package com.fendaria.bulk.internal.model.adapters;

import com.fendaria.bulk.core.records.RecordType;
import com.fendaria.bulk.core.json.DataContent;
import com.fendaria.bulk.core.json.DataManifest;
import com.fendaria.bulk.core.models.external.SmoothedGlucoseRecord;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Internal adapter used when packaging the data records.
 */
public final class SmoothedGlucoseRecordAdapter implements DataContent, DataManifest {

    /**
     * Constructs a new SmoothedGlucoseRecordAdapter
     * @param list List of SmoothedGlucoseRecords
     */
    public SmoothedGlucoseRecordAdapter(final List<SmoothedGlucoseRecord> list) {
        // The given list is kept as passed, not copied, so later changes to it show up in the
        // count, dates and JSON.
        super();
        this.list = list;
    }

    /**
     * A null list is not checked here. Every method except getRecordType, getFirstKey and
     * getLastKey then throws NullPointerException.
     */
    private final List<SmoothedGlucoseRecord> list;

    /**
     * Count of records in list
     */
    @Override
    public final int getCount() {
        return list.size();
    }

    /**
     * Date and time of first record in list, null if no records in the list
     */
    @Override
    public final Date getFirstDateTime() {
        // Takes position 0 and does not search for the earliest time, so the list must already be
        // in time order.
        return list.isEmpty() ? null : list.get(0).getRecordTimeStamp();
    }

    /**
     * Date and time of last record in list, null if no records in the list
     */
    @Override
    public final Date getLastDateTime() {
        return list.isEmpty() ? null : list.get(list.size() - 1).getRecordTimeStamp();
    }

    /**
     * Type of records
     */
    @Override
    public final RecordType getRecordType() {
        return RecordType.SmoothedGlucoseRecord;
    }

    /**
     * Records serialized as a json string
     */
    @Override
    public final String getRecords() {
        // A new Gson is built on each call. Dates use SimpleDateFormat patterns, and the zone
        // field prints as an offset such as +0000.
        GsonBuilder builder = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                .setPrettyPrinting();
        Gson gson = builder.create();
        // Passing the generic type stops erasure from hiding the element type from Gson.
        Type type = new TypeToken<List<? extends SmoothedGlucoseRecord>>() {}.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    /**
     * First primary key in the list; always null for this record type
     */
    @Override
    public final String getFirstKey() {
        return null;
    }

    /**
     * Last primary key in the list; always null for this record type
     */
    @Override
    public final String getLastKey() {
        return null;
    }
}
