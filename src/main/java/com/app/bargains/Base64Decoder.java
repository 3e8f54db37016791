/*
 * Decodes a slice of base-64 input in one android.util.Base64 call and copies the result into the
 * inherited bytes buffer, setting count to the decoded length.
 */
package com.app.bargains;

import android.util.Base64;

/** Decodes base-64 into {@code bytes}, handing the work to android.util.Base64. */
class Base64Decoder extends Base64Buffer {
    private final int flags;

    Base64Decoder(int flags, byte[] output) {
        this.flags = flags;
        this.bytes = output;
    }

    /** Decodes input[offset, offset+len) into bytes; false when the input is not base-64. */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        try {
            byte[] decoded = Base64.decode(input, offset, len, flags);
            // The buffer is reused when large enough. For example, 3 decoded bytes into an 8-byte
            // buffer leaves count at 3, and bytes 3 to 7 keep their old contents.
            if (decoded.length > bytes.length) {
                bytes = new byte[decoded.length];
            }
            System.arraycopy(decoded, 0, bytes, 0, decoded.length);
            count = decoded.length;
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
