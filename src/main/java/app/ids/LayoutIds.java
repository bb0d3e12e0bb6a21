/*
 * Holds four fixed int id constants, which are inlined into each caller at compile time.
 */
package app.ids;

public abstract class LayoutIds {
    public static final int idFirst = 0x7F0403F4;
    public static final int idSecond = 0x7F04046D;
    public static final int idThird = 0x7F04058A;
    public static final int idFourth = 0x7F04058C;
}
