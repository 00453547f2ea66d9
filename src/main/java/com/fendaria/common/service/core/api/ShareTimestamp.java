/*
 * Supplies a timestamp as a string, in whatever format the implementation chooses.
 */
package com.fendaria.common.service.core.api;

public interface ShareTimestamp {
    String getTimestamp();
}
