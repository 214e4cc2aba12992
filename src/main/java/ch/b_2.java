/*
 * Converts a value into a JSON request body. It serializes the value with a Jackson ObjectWriter
 * and labels the bytes with a fixed JSON UTF-8 media type.
 */
package ch;

import app.retrofit.g_2;

import com.fasterxml.jackson.databind.ObjectWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okhttp3.internal.Util;

import java.io.IOException;

public final class b_2<T> implements g_2 {

    /**
     * Every body built here carries this media type, whatever the value's type.
     */
    public static final MediaType j =
            MediaType.get("application/json; charset=UTF-8");

    public final ObjectWriter i;

    public b_2(ObjectWriter writer) {
        this.i = writer;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        // Serialization failures come out of the writer as IOException, which matches this
        // method's throws clause.
        byte[] valueBytes = i.writeValueAsBytes(value);
        int length = valueBytes.length;
        long size = valueBytes.length;
        long offset = 0;
        long byteCount = length;
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        // Offset and count check over the whole array
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // The body holds the whole array, so its size matches its bytes.
        return RequestBody.create(j, valueBytes);
    }
}
