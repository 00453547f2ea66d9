/*
 * Serializes objects to JSON and back through Gson, exposing one shared instance and a stringifier
 * function that calls toJson2. Each call to fromJson2 or toJson2 builds a fresh Gson from
 * createGson, which applies the date pattern, the SensorSessionRecordInfo subtype factory and
 * pretty printing, so both directions use the same settings. createGson reads subtypeFactory,
 * which the static block sets after instance is created.
 */
package com.fendaria.bulk.internal.signing;

import kotlin.jvm.internal.Intrinsics;

import com.fendaria.bulk.core.models.external.SensorSessionRecordInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

/**
 * One-stop-shop for serialization and deserialization between json and POJOs.
 */
public final class JsonConverter {
    public static final JsonConverter instance = new JsonConverter();
    private static final SubtypeFactory<SensorSessionRecordInfo> subtypeFactory;
    private static final kotlin.jvm.functions.Function1<Object,String> stringifier;

    private JsonConverter() {
    }

    
    /**
     * Dates are formatted in the default time zone, and the Z letters write the offset after the
     * milliseconds, as in 12:30:05.250+0000.
     */
    private static Gson createGson() {
        Gson gson = (new GsonBuilder())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                .registerTypeAdapterFactory((TypeAdapterFactory)subtypeFactory)
                .setPrettyPrinting()
                .create();

            Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder()\n          \u2026PrettyPrinting().create()");
            return gson;
         }


    public static kotlin.jvm.functions.Function1<Object,String> getStringifier() {
        return stringifier;
    }


    /**
     * Gson returns null for an empty string rather than throwing, so callers can receive null.
     */
    public final <T> T fromJson2(String jsonString, Class<T> type) {
        Intrinsics.checkParameterIsNotNull(jsonString, "jsonString");
        Intrinsics.checkParameterIsNotNull(type, "type");
        return createGson().fromJson(jsonString, type);
    }


    /**
     * A null value throws before any Gson is built.
     */
    public final <T> String toJson2(T value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        String json = createGson().toJson(value);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(value)");
        return json;
    }


    static {
        // Registers the two SensorSessionRecordInfo versions with the factory that every Gson from
        // createGson uses.
        subtypeFactory = SubtypeFactory.of(SensorSessionRecordInfo.class)
                .registerSubtype(SensorSessionRecordInfo.SensorSessionRecordInfoV1.class)
                .registerSubtype(SensorSessionRecordInfo.SensorSessionRecordInfoV2.class);

        // The lambda reads instance only when called, and instance is already set because its
        // initializer runs before this block.
        stringifier = it -> instance.toJson2(it);
    }

    
}
