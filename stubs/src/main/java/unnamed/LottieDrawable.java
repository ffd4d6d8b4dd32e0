/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the drawable that plays an animation (LottieDrawable). */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class LottieDrawable extends Drawable {
}
