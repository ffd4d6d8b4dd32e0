/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the base of layers (model.layer.BaseLayer). */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayer {
    protected final CompositionDrawable lottieDrawable;
    protected final LayerModel layerModel;
    protected final Matrix boundsMatrix = new Matrix();
    private final List<Animation<?, ?>> animations = new ArrayList<>();

    BaseLayer(CompositionDrawable lottieDrawable, LayerModel layerModel) {
        this.lottieDrawable = lottieDrawable;
        this.layerModel = layerModel;
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
        // The bounds stay empty and no layer transform is folded in, unlike Lottie, which applies
        // the layer's transform and, when asked, its parents' transforms.
        boundsMatrix.set(parentMatrix);
    }

    public abstract void draw(Canvas canvas, Matrix parentMatrix, int alpha);

    public <T> void addValueCallback(T property, AnimatableValue<T> callback) {
    }

    public void addAnimation(Animation<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    public void removeAnimation(Animation<?, ?> animation) {
        animations.remove(animation);
    }
}
