/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: point arithmetic (utils.MiscUtils). */
package unnamed;

import android.graphics.PointF;

final class MathUtils {
    private MathUtils() {
    }

    static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }
}
