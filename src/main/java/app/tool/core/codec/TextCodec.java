/*
 * Turns a stored setting value back into readable text by Base64-decoding it and reading the bytes
 * as UTF-8.
 */
package app.tool.core.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The ad SDK stores each setting_global_info value as Base64 (NO_WRAP) of its UTF-8 text.
 */
public class TextCodec {

    public static String decode(String value) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which reaches the
        // caller unhandled.
        return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
