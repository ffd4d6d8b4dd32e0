/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: one cubic curve of a shape (model.CubicCurveData). */
package unnamed;

import android.graphics.PointF;

public class CubicCurveData {
    final PointF controlPoint1;
    final PointF controlPoint2;
    final PointF vertex;

    public CubicCurveData(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }
}
