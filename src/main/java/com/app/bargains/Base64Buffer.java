package com.app.bargains;

/**
 * Buffer state abstract class.  Unifies state shared across all
 * encoders and decoders.
 */
abstract class Base64Buffer {
    /**
     * The entire processed buffer, being the results of the recent
     * encode or decode step.  Subclasses decide how to use this
     * byte array.
     */
    public byte[] bytes;

    /**
     * The number of bytes in {@code bytes} which are actually being
     * used.  Must be non-negative.
     */
    public int count;
}
