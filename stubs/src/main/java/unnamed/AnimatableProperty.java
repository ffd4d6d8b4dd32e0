/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable value of a model, under another name. */
package unnamed;

public interface AnimatableProperty<K, A> extends KeyframeAnimatable<K, A> {
}
