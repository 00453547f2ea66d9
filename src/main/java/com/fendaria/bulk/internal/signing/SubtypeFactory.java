/*
 * Lets Gson read and write a base type with several subtypes. Each registered subtype is keyed by
 * its simple name. When Gson asks for the base type, create builds one delegate adapter per
 * subtype. On write, the returned adapter puts a "type" label first and then the delegate's
 * fields; on read, it removes that label and uses it to choose the delegate. Register every
 * subtype before Gson first asks for the base type, because create copies the registrations it
 * finds at that moment.
 */
package com.fendaria.bulk.internal.signing;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson factory for a base type with registered subtypes: the JSON of a value carries its
 * subtype's simple name in a "type" field, which picks the subtype again when read back.
 */
public final class SubtypeFactory<T> implements TypeAdapterFactory {
    private static final String TYPE_FIELD = "type";
    private final Class<T> baseType;
    private final Map<String, Class<? extends T>> subtypes = new LinkedHashMap<>();

    private SubtypeFactory(Class<T> baseType) {
        this.baseType = baseType;
    }

    public static <T> SubtypeFactory<T> of(Class<T> baseType) {
        return new SubtypeFactory<>(baseType);
    }

    public SubtypeFactory<T> registerSubtype(Class<? extends T> subtype) {
        // Keys are simple names, so a later subtype with the same simple name from another package
        // replaces the earlier one.
        subtypes.put(subtype.getSimpleName(), subtype);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(final Gson gson, TypeToken<R> type) {
        // Only the exact base type is handled. Returning null lets Gson try other factories, so a
        // field declared as a concrete subtype is written without a label.
        if (type.getRawType() != baseType) {
            return null;
        }
        final Map<String, TypeAdapter<?>> delegates = new LinkedHashMap<>();
        for (Map.Entry<String, Class<? extends T>> entry : subtypes.entrySet()) {
            delegates.put(entry.getKey(), gson.getDelegateAdapter(this, TypeToken.get(entry.getValue())));
        }
        return new TypeAdapter<R>() {
            @Override
            @SuppressWarnings("unchecked")
            public void write(JsonWriter out, R value) throws IOException {
                // An anonymous or unregistered runtime class finds no delegate, so the write fails
                // rather than emitting unlabelled JSON.
                String label = value.getClass().getSimpleName();
                TypeAdapter<R> delegate = (TypeAdapter<R>) delegates.get(label);
                if (delegate == null) {
                    throw new JsonParseException("Subtype not registered: " + value.getClass().getName());
                }
                JsonObject json = new JsonObject();
                json.addProperty(TYPE_FIELD, label);
                // Fields are copied after the label, so a subtype field named type would overwrite
                // it.
                for (Map.Entry<String, JsonElement> e : delegate.toJsonTree(value).getAsJsonObject().entrySet()) {
                    json.add(e.getKey(), e.getValue());
                }
                Streams.write(json, out);
            }

            @Override
            @SuppressWarnings("unchecked")
            public R read(JsonReader in) throws IOException {
                JsonElement element = Streams.parse(in);
                JsonElement label = element.getAsJsonObject().remove(TYPE_FIELD);
                TypeAdapter<?> delegate = label == null ? null : delegates.get(label.getAsString());
                if (delegate == null) {
                    throw new JsonParseException("Unknown subtype of " + baseType.getName() + ": " + label);
                }
                return (R) delegate.fromJsonTree(element);
            }
        }.nullSafe();
    }
}
