/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the paint of a layer (animation.LPaint). */
package unnamed;

import android.graphics.Paint;

public class LayerPaint extends Paint {
    public LayerPaint(int flags) {
        super(flags);
    }
}
