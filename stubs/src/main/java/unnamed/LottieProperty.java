/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the animatable properties that callbacks can change (LottieProperty). */
package unnamed;

public final class LottieProperty {
    public static final Integer OPACITY = 4;
    /**
     * A plain Object here; in Lottie this key is a ColorFilter.
     */
    public static final Object COLOR_FILTER = new Object();

    private LottieProperty() {
    }
}
