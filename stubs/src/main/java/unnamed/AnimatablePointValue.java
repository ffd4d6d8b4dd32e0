/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable position (model.animatable.AnimatablePathValue). */
package unnamed;

import java.util.List;

public abstract class AnimatablePointValue<K, A> extends KeyframeAnimationFactory<K, A> {
    protected AnimatablePointValue(List<Keyframe<K>> keyframes) {
        super(keyframes);
    }
}
