/*
 * An animation with no keyframes whose value comes from a supplied animatable value instead of
 * keyframe interpolation. setProgress only stores the progress. getCurrentValue then asks the
 * animatable value to compute a result from that progress, using the default value as both start
 * and end.
 */
package unnamed;

import java.util.Collections;

public class AnimatedValue<K, A> extends Animation<K, A> {
    private final A defaultValue;

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return getCurrentValue();
    }

    @Override
    float getMaxProgress() {
        // Progress runs from 0 to 1, since there are no keyframes to set the range.
        return 1;
    }

    @Override
    public void onUpdate() {
        // Updates are forwarded only when an animatable value is set; getCurrentValue relies on
        // one being present.
        if (animatableValue != null) {
            super.onUpdate();
        }
    }

    @Override
    public A getCurrentValue() {
        return (this.animatableValue.computeValue(0f, 0f, this.defaultValue, this.defaultValue, getProgress(), getProgress(), getProgress()));
    }

    public AnimatedValue(AnimatableValue<A> animatableValue) {
        this(animatableValue, null);
    }

    public AnimatedValue(AnimatableValue<A> animatableValue, A defaultValue) {
        super(Collections.<Keyframe<K>>emptyList());
        new ValueResolver<>();
        setAnimatableValue(animatableValue);
        this.defaultValue = defaultValue;
    }
}
