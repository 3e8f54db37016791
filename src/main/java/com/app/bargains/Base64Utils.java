package com.app.bargains;

import java.io.UnsupportedEncodingException;

/**
 * Utilities for encoding and decoding the Base64 representation of
 * binary data.
 */
public class Base64Utils {
    private Base64Utils() {
    }

    /**
     * Uses the platform default charset; Base64 text is ASCII, so any ASCII-compatible default
     * gives the same bytes.
     */
    public static byte[] decodeString(String str, int flags) {
        return decodeBytes(str.getBytes(), flags);
    }

    public static byte[] decodeBytes(byte[] input, int flags) {
        return decodeRange(input, 0, input.length, flags);
    }

    /**
     * Output is sized len*3/4: 8 characters give 6 bytes; a final group with one '=' decodes to 2
     * of its 3 allocated bytes, so the copy below trims it.
     */
    public static byte[] decodeRange(byte[] input, int offset, int len, int flags) {
        // Allocate space for the most data the input could represent.
        // (It could contain less if it contains whitespace, etc.)
        Base64Decoder decoderInput = new Base64Decoder(flags, new byte[len*3/4]);

        if (!decoderInput.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        // Maybe we got lucky and allocated exactly enough output space.
        if (decoderInput.count == decoderInput.bytes.length) {
            // Returns the decoder's own buffer without copying.
            return decoderInput.bytes;
        }

        // Need to shorten the array, so allocate a new one of the
        // right size and copy.
        byte[] temp = new byte[decoderInput.count];
        System.arraycopy(decoderInput.bytes, 0, temp, 0, decoderInput.count);
        return temp;
    }

    public static String encodeToString(byte[] input, int flags) {
        try {
            // US-ASCII is a charset every Java platform must support, so the catch is not expected
            // to run.
            return new String(encodeBytes(input, flags), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public static byte[] encodeRange(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoderOutput = new Base64Encoder(flags, null);

        // Full 3-byte groups become 4 characters each: len 10 gives 3 groups, 12 characters.
        int output_len = len / 3 * 4;

        // Account for padding.
        if (encoderOutput.padding) {
            // Padding will pad the output up to an 4-encoded-byte
            // boundary.
            if (len % 3 > 0) {
                // With padding, len 10 becomes 12 + 4 = 16 characters.
                output_len += 4;
            }
        } else {
            // Without padding only the final tail of the input is
            // encoded, with no padding symbols.
            switch (len % 3) {
            // Without padding, 1 leftover byte needs 2 characters and 2 need 3: len 10 becomes 12
            // + 2 = 14.
            case 0: // 0 empty output bytes; do nothing
                break;
            case 1: output_len += 2;
                break;
            case 2: output_len += 3;
                break;
            }
        }
        if (encoderOutput.lineBreaks && len > 0) {
            // One line end per started 57-byte input line (57 bytes encode to 76 characters): len
            // 58 gives 2 lines, adding 4 bytes with CRLF.
            int lines = ((len-1) / 57) + 1;
            int eol_bytes = encoderOutput.crlf ? 2 : 1;
            output_len += lines * eol_bytes;
        }

        encoderOutput.bytes = new byte[output_len];
        encoderOutput.process(input, offset, len, true);

        // Only checked with assertions enabled; a mismatch means this sizing disagrees with the
        // encoder's output.
        assert encoderOutput.count == output_len;

        return encoderOutput.bytes;
    }

    public static byte[] encodeBytes(byte[] input, int flags) {
        return encodeRange(input, 0, input.length, flags);
    }
}
