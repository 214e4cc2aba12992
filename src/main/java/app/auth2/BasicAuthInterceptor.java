package app.auth2;

import androidx.activity.y_2;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor.Chain;

import o9.Intrinsics;

import v9.h_2;

/**
 * Adds the same user name and password to every request as a Basic Authorization header, together
 * with an Accept header asking for JSON.
 */
public final class BasicAuthInterceptor implements Interceptor {

    public final String userName;
    public final String password;

    public BasicAuthInterceptor(String userName, String password) {
        Intrinsics.f(userName, "userName");
        Intrinsics.f(password, "password");
        this.userName = userName;
        this.password = password;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        StringBuilder sb2 = new StringBuilder();

        // Credentials are joined with a colon and taken as UTF-8 bytes, so user "a" with password
        // "b" becomes "a:b" before encoding.
        sb2.append(userName)
                .append(":")
                .append(password);
        String sb3 = sb2.toString();
        Charset UTF8 = v9.a_2.a;
        byte[] bytes = sb3.getBytes(UTF8);
        Intrinsics.e(bytes, "this as java.lang.String).getBytes(charset)");
        String encoded = null;
        try {
            if (false) {
                throw (IOException) null;
            }
            encoded = y_2.k(bytes.length, bytes);
        } catch (IOException e) {
            // encoding failed, the value stays null
        }
        Intrinsics.e(encoded, "encodeBytes(bytes)");
        String basic = "Basic ".concat(h_2.b0(encoded, "=", ""));

        okhttp3.Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Authorization", basic);
        return chain.proceed(builder.build());
    }
}
