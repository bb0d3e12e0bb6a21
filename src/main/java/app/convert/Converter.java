/*
 * Declares a single conversion step that takes a value and an options argument and returns the
 * result.
 */
package app.convert;

import o6.l_2;

public interface Converter {
    Object convert(Object value, l_2 options);
}
