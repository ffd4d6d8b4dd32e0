/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable value of a model (model.animatable.AnimatableValue). */
package unnamed;

public interface KeyframeAnimatable<K, A> {
    Animation<K, A> createAnimation();
}
