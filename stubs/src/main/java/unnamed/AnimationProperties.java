/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the animatable properties (LottieProperty), under another name. */
package unnamed;

public final class AnimationProperties {
    public static final Object COLOR_FILTER = LottieProperty.COLOR_FILTER;

    private AnimationProperties() {
    }
}
