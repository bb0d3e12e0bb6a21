/*
 * Casts the value to u_2 and returns its toString text, ignoring the options; any other type
 * throws ClassCastException.
 */
package app.convert;

import fg.u_2;

import o6.l_2;

public final class StringConverter implements Converter {
    @Override
    public Object convert(Object value, l_2 options) {
        return toText((u_2) value, options);
    }

    public String toText(u_2 source, l_2 options) {
        return source.toString();
    }
}
