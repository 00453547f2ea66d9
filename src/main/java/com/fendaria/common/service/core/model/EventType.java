package com.fendaria.common.service.core.model;

public enum EventType {
    Glucose,
    MeterRecord,
    UserEventRecord
}
