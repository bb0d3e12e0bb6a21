/*
 * Holds one fixed int id constant, which is inlined wherever it is used.
 */
package app.ids;

public abstract class StringIds {
    public static final int idString = 0x7F07036C;
}
