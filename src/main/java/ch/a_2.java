/*
 * A converter factory that builds per-type converters from one Jackson ObjectMapper. Request
 * bodies get a writer-based b_2, and response bodies get a reader passed to u8_2.
 */
package ch;

import app.retrofit.e0_2;
import app.retrofit.g_2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.google.android.gms.internal.measurement.u8_2;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class a_2 extends g_2.a_2 {
    public final ObjectMapper a;

    /**
     * Wraps a default ObjectMapper, with no custom configuration.
     */
    public static a_2 c() {
        ObjectMapper mapper = new ObjectMapper();
        return new a_2(mapper);
    }

    public a_2(ObjectMapper mapper) {
       this.a = mapper;
    }

    @Override
    public final g_2 a(Type type) {
        // The Type is resolved through the mapper's type factory, so generic parameters survive
        // into the writer.
        final ObjectWriter writer = a.writerFor(a.getTypeFactory().constructType(type));

        return new b_2<>(writer);

    }

    @Override
    public final g_2<ResponseBody, ?> b(Type type, Annotation[] annotations, e0_2 retrofit) {
        // Resolved the same way as for writing, so a generic response type reads back with its
        // parameters.
        final ObjectReader reader = a.readerFor(a.getTypeFactory().constructType(type));

        return new u8_2(reader);
    }

}
