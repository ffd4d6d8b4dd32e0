/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: an animatable shape (model.animatable.AnimatableShapeValue). */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class ShapeKeyframeAnimation extends KeyframeAnimationFactory<ShapeData, Path> {
    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation<ShapeData, Path> createAnimation() {
        return new ShapePathAnimation(keyframes);
    }
}
