/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the debug switch (L). */
package unnamed;

public final class L {
    /**
     * Fixed at false and final here, unlike Lottie's L.DBG, a plain static field that can be set.
     */
    public static final boolean DBG = false;

    private L() {
    }
}
