/*
 * Read-only summary of a batch of one record type: the first and last timestamps and keys, plus a
 * count.
 */
package com.fendaria.bulk.core.json;

import com.fendaria.bulk.core.records.RecordType;

import java.util.Date;

public interface DataManifest {
    RecordType getRecordType();
    Date getFirstDateTime();
    String getFirstKey();
    Date getLastDateTime();
    String getLastKey();
    int getCount();
}
