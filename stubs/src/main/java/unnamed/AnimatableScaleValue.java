/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable scale (model.animatable.AnimatableScaleValue). */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public abstract class AnimatableScaleValue extends AnimatableSize {
    protected AnimatableScaleValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
