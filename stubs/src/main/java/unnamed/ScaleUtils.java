/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the screen density scale (utils.Utils.dpScale). */
package unnamed;

import android.content.res.Resources;

final class ScaleUtils {
    private ScaleUtils() {
    }

    static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    static float getScale() {
        return dpScale();
    }
}
