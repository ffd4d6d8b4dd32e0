/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable gradient (model.animatable.AnimatableGradientColorValue). */
package unnamed;

import java.util.List;

public class GradientColorAnimation extends KeyframeAnimationFactory<float[], float[]> {
    public GradientColorAnimation(List<Keyframe<float[]>> keyframes) {
        super(keyframes);
    }
}
