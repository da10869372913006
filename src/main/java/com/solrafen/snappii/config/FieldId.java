package com.solrafen.snappii.config;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A reference to a data field, written "<name>" in the configuration and by Gson.
 */
@JsonAdapter(FieldId.GsonAdapter.class)
public class FieldId {

    private final String name;

    private FieldId(String name) {
        this.name = name;
    }

    public static FieldId parseFromJson(JsonElement json) {
        return fromString(json.getAsString());
    }

    /**
     * Drops the angle brackets wherever they stand: "<email>" and "email" both name the field "email".
     */
    public static FieldId fromString(String value) {
        return new FieldId(value.replace("<", "").replace(">", ""));
    }

    static class GsonAdapter extends TypeAdapter<FieldId> {

        @Override
        public void write(JsonWriter out, FieldId fieldId) throws IOException {
            out.value("<" + fieldId.name + ">");
        }

        @Override
        public FieldId read(JsonReader in) throws IOException {
            return fromString(in.nextString());
        }
    }
}
