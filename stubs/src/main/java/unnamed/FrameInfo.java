/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the frame a value callback is asked about (value.LottieFrameInfo). */
package unnamed;

public class FrameInfo<T> {
    private float startFrame;
    private float endFrame;
    private T startValue;
    private T endValue;
    private float linearKeyframeProgress;
    private float interpolatedKeyframeProgress;
    private float overallProgress;

    /**
     * Keeps the values but has no getters, unlike Lottie's LottieFrameInfo, whose callbacks read
     * them through getters.
     */
    public FrameInfo<T> set(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
                            float interpolatedKeyframeProgress, float overallProgress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.linearKeyframeProgress = linearKeyframeProgress;
        this.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        this.overallProgress = overallProgress;
        return this;
    }
}
