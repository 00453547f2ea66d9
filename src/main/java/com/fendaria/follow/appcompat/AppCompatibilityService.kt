package com.fendaria.follow.appcompat

import com.fendaria.common.service.core.model.RuntimeInformation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.UUID

/**
 * Interface used by retrofit for Google Gson conversion.
 */
internal interface AppCompatibilityService {

    /**
     * Checks if a follow application is valid with the specified environment
     *
     * @param appId The id of this follow client
     * @param runtimeInfo object that carries runtime information
     * @return a Call object that when [execute][Call.execute] gets the [AppCompatValidity]
     */
    @POST("/AppCompatibilityWebServices/Services/CheckValidity")
    fun checkValidity(@Query("applicationId") appId: UUID, @Body runtimeInfo: RuntimeInformation): Call<AppCompatValidity>

    /**
     * Gets the message associated with the provided message Id. This particular message should be displayed by
     * the client application
     *
     * @param appId The id of this follow client
     * @param messageId the message Id returned from calling the CheckValidity method
     * @param culture is the culture info for localization.
     * @return a Call object that when [execute][Call.execute] gets the [AppCompatMessage]
     */
    @POST("/AppCompatibilityWebServices/Services/GetMessage")
    fun getMessage(@Query("applicationId") appId: UUID, @Query("messageId") messageId: UUID, @Query("culture") culture: String): Call<AppCompatMessage>
}
