/*
 * Holds one fixed int view id, which is inlined at each use as a compile-time constant.
 */
package app.viewids;

public abstract class ViewIds {
    public static final int idView = 0x7F0A04AA;
}
