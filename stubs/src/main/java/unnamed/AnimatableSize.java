/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable size (model.animatable.AnimatablePointValue). */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class AnimatableSize extends KeyframeAnimationFactory<PointF, PointF> {
    protected AnimatableSize(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
