/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a running keyframe animation (animation.keyframe.BaseKeyframeAnimation). */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Animation<K, A> extends KeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    private final List<AnimationListener> listeners = new ArrayList<>();
    private final List<? extends Keyframe<K>> keyframes;
    protected float progress;
    protected AnimatableValue<A> animatableValue;

    public Animation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (progress != this.progress) {
            this.progress = progress;
            onUpdate();
        }
    }

    public float getProgress() {
        return progress;
    }

    float getMaxProgress() {
        return 1f;
    }

    public void onUpdate() {
        for (AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);

    /** The keyframe the progress falls in, and the progress within it. */
    public A getCurrentValue() {
        if (keyframes.isEmpty()) {
            return null;
        }
        // The keyframes split progress into equal parts: 0.6 with four keyframes picks index 2, at
        // 0.4 within it. Lottie instead finds the keyframe whose start and end progress contain
        // the value, and applies that keyframe's interpolator.
        int index = Math.min((int) (progress / getMaxProgress() * keyframes.size()), keyframes.size() - 1);
        float within = progress * keyframes.size() - index;
        return getValue(keyframes.get(index), Math.max(0f, Math.min(1f, within)));
    }

    public A getValue() {
        return getCurrentValue();
    }

    public void setAnimatableValue(AnimatableValue<A> animatableValue) {
        this.animatableValue = animatableValue;
    }

    public void setValueCallback(AnimatableValue<A> animatableValue) {
        setAnimatableValue(animatableValue);
        onUpdate();
    }
}
