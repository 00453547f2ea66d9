/*
 * Turns request bodies into JSON through one shared, pretty-printing Gson instance. A custom
 * adapter writes each ServerTime as a local ISO 8601 date string, or as JSON null when its epoch
 * seconds are not positive. AccountAuthenticator.buildSignedRequest feeds this output into its
 * gzip and encryption steps.
 */
package com.fendaria.common.service.internal.errors;

import com.fendaria.common.service.core.model.BaseRecord;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Collection of static Gson-related utilities.
 */
public final class GsonHelper {
    private static final Gson gson;

    static {
        final GsonBuilder builder = new GsonBuilder().registerTypeAdapter(ServerTime.class,
                new UnixTimeSerializer());
        // Pretty printing adds newlines and indentation, which count toward the 500-character gzip
        // threshold in buildSignedRequest.
        gson = builder.setPrettyPrinting().create();
    }

    public static String toJson(final Object object) {
        return gson.toJson(object);
    }

    static final class UnixTimeSerializer implements JsonSerializer<ServerTime> {
        @Override
        public final JsonElement serialize(ServerTime src, Type typeOfSrc, JsonSerializationContext context) {
            // Zero or negative epoch seconds mean the time is unset and serialize as JSON null.
            if (src.getEpochSeconds() > 0L) {
                String dateTime = BaseRecord.getLocalISO8601DateFromUnixTime(src.getEpochSeconds());
                return new JsonPrimitive(dateTime);
            }

            return JsonNull.INSTANCE;
        }
    }
}
