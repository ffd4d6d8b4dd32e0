/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a running animation of whole numbers. */
package unnamed;

import java.util.List;

public class IntegerKeyframeAnimation extends Animation<Integer, Integer> {
    public IntegerKeyframeAnimation(List<? extends Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        int start = keyframe.startValue;
        // A missing end value holds the start; Lottie's IntegerKeyframeAnimation throws instead.
        int end = keyframe.endValue == null ? start : keyframe.endValue;
        return Math.round(start + (end - start) * keyframeProgress);
    }

    public int getIntValue() {
        Integer value = getCurrentValue();
        return value == null ? 0 : value;
    }
}
