/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the base of keyframe animations (animation.keyframe.BaseKeyframeAnimation). */
package unnamed;

public abstract class KeyframeAnimation<K, A> {
}
