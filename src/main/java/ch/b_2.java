package ch;

import app.retrofit.g_2;

import com.fasterxml.jackson.databind.ObjectWriter;

import ha.t_2;
import ha.z_2;

import ia.d_2;

import java.io.IOException;

public final class b_2<T> implements g_2 {

    /**
     * Built once and shared by every body this converter produces.
     */
    public static final t_2 j =
            t_2.a("application/json; charset=UTF-8");

    public final ObjectWriter i;

    public b_2(ObjectWriter writer) {
        this.i = writer;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        // The entire value is serialized into memory before the body is built.
        byte[] valueBytes = i.writeValueAsBytes(value);
        int length = valueBytes.length;
        long size = valueBytes.length;
        long offset = 0;
        long byteCount = length;
        byte[] emptyBytes = d_2.a;
        // Offset and count check over the whole array
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // The length passed must equal the array length so the body size matches its bytes.
        return new z_2(length, j, valueBytes);
    }
}
