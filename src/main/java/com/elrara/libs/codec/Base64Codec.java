/*
 * Converts text to UTF-8 Base64 with line wrapping and back again; AuthStorage uses it to wrap
 * saved login JSON.
 */
package com.elrara.libs.codec;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Codec {

    public static String encode(String source) {
        String result = Base64.encodeToString(source.getBytes(Charset.forName("utf-8")), Base64.DEFAULT);
        return result;
    }

    public static String decode(String source) {
        return new String(Base64.decode(source, Base64.DEFAULT));
    }
}
