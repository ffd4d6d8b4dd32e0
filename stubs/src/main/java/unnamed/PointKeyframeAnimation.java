/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable point (model.animatable.AnimatablePointValue). */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends AnimatableSize {
    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
