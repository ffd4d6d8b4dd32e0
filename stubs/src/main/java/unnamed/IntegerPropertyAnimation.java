/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable whole number, under another name. */
package unnamed;

import java.util.List;

public class IntegerPropertyAnimation extends AnimatablePoint {
    public IntegerPropertyAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }
}
