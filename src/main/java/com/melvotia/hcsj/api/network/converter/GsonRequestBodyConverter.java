package com.melvotia.hcsj.api.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import e.b0;
import e.v;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Writes the value as UTF-8 JSON into an in-memory buffer and sends it as the body.
 */
public class GsonRequestBodyConverter<T> implements h.d_2<T, b0> {
    private static final v MEDIA_TYPE = v.b("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public b0 convert(T value) throws IOException {
        f.c_2 buffer = new f.c_2();
        Writer writer = new OutputStreamWriter(buffer.e(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the writer chain into the buffer; without it, buffered characters would
        // be missing from the body.
        jsonWriter.close();
        return b0.a(MEDIA_TYPE, buffer.g());
    }
}
