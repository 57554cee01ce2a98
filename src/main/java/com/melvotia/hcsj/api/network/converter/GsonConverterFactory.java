package com.melvotia.hcsj.api.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import e.b0;
import e.d0;

import h.l;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * All converters share one Gson. Requests use an adapter for the declared type, while responses
 * get the raw type for code checks.
 */
public final class GsonConverterFactory extends h.d_2.a_2 {
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Fails at creation rather than at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public h.d_2<?, b0> requestBodyConverter(Type type,
                                                           Annotation[] parameterAnnotations, Annotation[] methodAnnotations, l retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public h.d_2<d0, ?> responseBodyConverter(Type type,
                                                             Annotation[] annotations, l retrofit) {
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
