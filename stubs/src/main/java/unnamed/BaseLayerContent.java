/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the base of stroked content (animation.content.BaseStrokeContent). */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;

public abstract class BaseLayerContent implements Content, Animation.AnimationListener {
    protected final Paint paint = new LayerPaint(Paint.ANTI_ALIAS_FLAG);
    private final LottieDrawable lottieDrawable;

    protected BaseLayerContent(LottieDrawable lottieDrawable, BaseLayer layer, Object color, Object opacity,
                               ShapeGroup.LineCapType capType, ShapeGroup.LineJoinType joinType, float miterLimit,
                               List<FloatPropertyAnimation> dashes, FloatPropertyAnimation offset) {
        this.lottieDrawable = lottieDrawable;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(capType == ShapeGroup.LineCapType.ROUND ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setStrokeJoin(joinType == ShapeGroup.LineJoinType.ROUND ? Paint.Join.ROUND
                : joinType == ShapeGroup.LineJoinType.BEVEL ? Paint.Join.BEVEL : Paint.Join.MITER);
        paint.setStrokeMiter(miterLimit);
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Only the alpha is set and nothing is drawn, whereas Lottie's stroke content also applies
        // opacity, width and dashes and draws its paths.
        paint.setAlpha(parentAlpha);
    }

    public <T> void addValueCallback(T property, AnimatableValue<T> callback) {
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }
}
