/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable whole number (model.animatable.AnimatableIntegerValue). */
package unnamed;

import java.util.List;

public abstract class AnimatablePoint extends KeyframeAnimationFactory<Integer, Integer> {
    protected AnimatablePoint(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
