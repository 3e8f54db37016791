/*
 * Encodes one slice of input to base64 through the platform encoder and copies the result into the
 * caller's buffer, storing its length in count. The flag bits given to the constructor decide
 * padding, line wrapping and line endings.
 */
package com.app.bargains;

import android.util.Base64;

/** Encodes into {@code bytes} (sized by the caller), handing the work to android.util.Base64. */
class Base64Encoder extends Base64Buffer {
    private final int flags;
    final boolean padding;
    final boolean lineBreaks;
    final boolean crlf;

    Base64Encoder(int flags, byte[] output) {
        this.flags = flags;
        this.bytes = output;
        padding = (flags & Base64.NO_PADDING) == 0;
        lineBreaks = (flags & Base64.NO_WRAP) == 0;
        crlf = (flags & Base64.CRLF) != 0;
    }

    boolean process(byte[] input, int offset, int len, boolean finish) {
        // Example: with NO_PADDING | NO_WRAP, two input bytes encode to three characters, so count
        // becomes 3. The result is always written from index 0, replacing whatever an earlier call
        // left there.
        byte[] encoded = Base64.encode(input, offset, len, flags);
        System.arraycopy(encoded, 0, bytes, 0, encoded.length);
        count = encoded.length;
        return true;
    }
}
