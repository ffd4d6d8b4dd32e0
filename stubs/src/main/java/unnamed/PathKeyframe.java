/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a keyframe of a moving point with its path. */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

public class PathKeyframe extends Keyframe<PointF> {
    private Path path;

    public PathKeyframe(PointF startValue, PointF endValue, float startFrame, Float endFrame) {
        super(startValue, endValue, startFrame, endFrame);
        createPath();
    }

    /** The straight path from the start point to the end point. */
    public void createPath() {
        if (startValue != null && endValue != null) {
            path = new Path();
            path.moveTo(startValue.x, startValue.y);
            path.lineTo(endValue.x, endValue.y);
        }
    }
}
