/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the drawable that plays an animation, with its images (LottieDrawable). */
package unnamed;

import android.graphics.Bitmap;

public abstract class CompositionDrawable extends LottieDrawable {
    /** The image of an image layer; none are loaded here. */
    public Bitmap getBitmap(String id) {
        return null;
    }
}
