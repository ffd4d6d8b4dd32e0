/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable number (model.animatable.AnimatableFloatValue). */
package unnamed;

import java.util.List;

public abstract class AnimatableFloatValue extends KeyframeAnimationFactory<Float, Float> implements AnimatableFloat {
    protected AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
