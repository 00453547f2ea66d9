/*
 * Read-only contract that pairs a record type with all of its records, held together as one
 * string.
 */
package com.fendaria.bulk.core.json;

import com.fendaria.bulk.core.records.RecordType;

public interface DataContent {
    RecordType getRecordType();
    String getRecords();
}
