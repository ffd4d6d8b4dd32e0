/*
 * Factory that turns ShapeData keyframes into a ShapePathAnimation producing Path values.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimationFactory<ShapeData, Path> {

    public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override public Animation<ShapeData, Path> createAnimation() {
        return new ShapePathAnimation(keyframes);
    }
}
