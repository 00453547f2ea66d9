/*
 * Error sub-model that exposes a single detail string.
 */
package com.fendaria.common.service.core.model;

public interface CloudErrorSubModel {
    String getDetail();
}
