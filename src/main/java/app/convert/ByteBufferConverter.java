/*
 * Wraps a byte array in a ByteBuffer backed by that same array, so later writes to the array show
 * through; the options are ignored.
 */
package app.convert;

import java.nio.ByteBuffer;

import o6.l_2;

public final class ByteBufferConverter implements Converter {
    @Override
    public Object convert(Object value, l_2 options) {
        return toByteBuffer((byte[]) value, options);
    }

    public ByteBuffer toByteBuffer(byte[] bytes, l_2 options) {
        return ByteBuffer.wrap(bytes);
    }
}
