/*
 * Contract for uploading patient data: it supplies the patient id and last upload date, and posts
 * data with a UUID Response.
 */
package com.fendaria.bulk;

import com.fendaria.bulk.internal.model.PostPatientData2Body;
import com.fendaria.common.service.core.api.Response;

import java.util.Date;
import java.util.UUID;

public interface BulkDataSource {

    String getPatientId();

    void postPatientData(PostPatientData2Body body, Response<UUID> response);

    Date getLastUploadDate() throws Throwable;

}
