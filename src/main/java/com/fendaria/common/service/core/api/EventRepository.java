/*
 * Generic source of records that are fetched and then marked as posted.
 */
package com.fendaria.common.service.core.api;

import java.util.List;

public interface EventRepository<T> {
    List<T> getRecords();

    void markAsPosted(List<T> records);
}
