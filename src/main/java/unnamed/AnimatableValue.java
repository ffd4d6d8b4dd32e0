/*
 * Holds a fixed value and returns it for every frame: computeValue loads the frame arguments into
 * one FrameInfo kept for the life of the object and passes it to resolveValue, which subclasses
 * can override to use that data.
 */
package unnamed;

public class AnimatableValue<T> {
   private final FrameInfo<T> evaluator = new FrameInfo();
   protected T value = null;

   public AnimatableValue(T value) {
      this.value = value;
   }

   public T resolveValue(FrameInfo<T> evaluator) {
      return this.value;
   }

   public final T computeValue(float start, float end, T from, T to, float linearKeyframeProgress, float startFrame, float interpolatedKeyframeProgress) {
      FrameInfo<T> evaluator = this.evaluator;
      evaluator.set(start, end, from, to, linearKeyframeProgress, startFrame, interpolatedKeyframeProgress);
      return this.resolveValue(evaluator);
   }

   public final void setCallback(KeyframeAnimation<?, ?> listener) {
   }
}
