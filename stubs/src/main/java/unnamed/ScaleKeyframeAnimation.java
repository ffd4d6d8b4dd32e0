/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable scale, under another name. */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class ScaleKeyframeAnimation extends AnimatableScaleValue {
    public ScaleKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
