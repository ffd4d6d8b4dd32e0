/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable color (model.animatable.AnimatableColorValue). */
package unnamed;

import java.util.List;

public class IntegerAnimationFactory extends KeyframeAnimationFactory<Integer, Integer> {
    public IntegerAnimationFactory(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation<Integer, Integer> createAnimation() {
        // Interpolates the packed int; Lottie blends each channel.
        return new IntegerKeyframeAnimation(keyframes);
    }
}
