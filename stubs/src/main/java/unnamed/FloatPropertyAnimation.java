/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable number, under another name. */
package unnamed;

import java.util.List;

public class FloatPropertyAnimation extends AnimatableFloatValue {
    public FloatPropertyAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }
}
