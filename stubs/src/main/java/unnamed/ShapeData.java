/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the outline of a shape (model.content.ShapeData). */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class ShapeData {
    private final PointF initialPoint;
    private final boolean closed;
    private final List<CubicCurveData> curves;

    public ShapeData(PointF initialPoint, boolean closed, List<CubicCurveData> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = curves;
    }

    PointF getInitialPoint() {
        return initialPoint;
    }

    boolean isClosed() {
        return closed;
    }

    List<CubicCurveData> getCurves() {
        return curves;
    }
}
