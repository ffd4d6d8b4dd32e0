/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a running shape animation (animation.keyframe.ShapeKeyframeAnimation). */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class ShapePathAnimation extends Animation<ShapeData, Path> {
    public ShapePathAnimation(List<? extends Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        // No blending: the start shape is used until progress reaches 1, then the end shape;
        // Lottie interpolates the two outlines at each progress.
        ShapeData shape = keyframeProgress < 1f || keyframe.endValue == null ? keyframe.startValue : keyframe.endValue;
        Path path = new Path();
        PointF start = shape.getInitialPoint();
        path.moveTo(start.x, start.y);
        for (CubicCurveData curve : shape.getCurves()) {
            path.cubicTo(curve.controlPoint1.x, curve.controlPoint1.y, curve.controlPoint2.x, curve.controlPoint2.y,
                    curve.vertex.x, curve.vertex.y);
        }
        if (shape.isClosed()) {
            path.close();
        }
        return path;
    }
}
