/*
 * Single-method contract implemented by the record models to report their RecordType constant.
 */
package com.fendaria.bulk.core.records;

public interface RecordTyped {
    RecordType getRecordType();
}
