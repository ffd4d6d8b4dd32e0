/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable number. */
package unnamed;

public interface AnimatableFloat extends AnimatableProperty<Float, Float> {
}
