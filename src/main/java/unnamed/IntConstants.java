/*
 * Two named integer constants, 1 and 2.
 */
package unnamed;

public final class IntConstants {
    public static final int FIRST = 1;
    public static final int SECOND = 2;
}
