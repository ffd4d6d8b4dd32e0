/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the base of animatable values (model.animatable.BaseAnimatableValue). */
package unnamed;

import java.util.List;

public abstract class KeyframeAnimationFactory<K, A> implements AnimatableProperty<K, A> {
    protected final List<Keyframe<K>> keyframes;

    protected KeyframeAnimationFactory(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public List<Keyframe<K>> getValue() {
        return keyframes;
    }

    /** Steps from each keyframe's start value to its end value. */
    @Override
    @SuppressWarnings("unchecked")
    public Animation<K, A> createAnimation() {
        // Lottie's BaseAnimatableValue has no such fallback; each subclass builds its own
        // animation.
        return new Animation<K, A>(keyframes) {
            @Override
            A getValue(Keyframe<K> keyframe, float keyframeProgress) {
                return (A) (keyframeProgress < 1f || keyframe.endValue == null ? keyframe.startValue : keyframe.endValue);
            }
        };
    }
}
