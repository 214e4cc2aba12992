/*
 * Adds a JSON Accept header and a Basic Authorization header to every request passing through the
 * OkHttp chain, using the user name and password stored at construction. The credentials are
 * joined as "user:password" and turned into UTF-8 bytes. Those bytes are passed to y_2.k, every
 * "=" is removed from the returned text, and "Basic " is put in front.
 */
package app.auth2;

import androidx.activity.y_2;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor.Chain;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BasicAuthInterceptor implements Interceptor {

    public final String userName;
    public final String password;

    public BasicAuthInterceptor(String userName, String password) {
        // Both credentials must be non-null, or construction throws here, so intercept can append
        // them without further checks.
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(password, "password");
        this.userName = userName;
        this.password = password;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        StringBuilder sb2 = new StringBuilder();

        sb2.append(userName)
                .append(":")
                .append(password);
        String sb3 = sb2.toString();
        Charset UTF8 = kotlin.text.Charsets.UTF_8;
        byte[] bytes = sb3.getBytes(UTF8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // encoded stays null only if the call below throws IOException; the non-null check after
        // the try then throws, so no request is sent without a header value.
        String encoded = null;
        try {
            if (false) {
                throw (IOException) null;
            }
            encoded = y_2.k(bytes.length, bytes);
        } catch (IOException e) {
            // encoding failed, the value stays null
        }
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeBytes(bytes)");
        // Example: a returned value ending in "==" loses both characters, so the header is "Basic
        // " followed by the text without them.
        String basic = "Basic ".concat(StringsKt.replace(encoded, "=", "", false));

        okhttp3.Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so any Accept or Authorization header already on
        // the request is kept alongside these.
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Authorization", basic);
        return chain.proceed(builder.build());
    }
}
