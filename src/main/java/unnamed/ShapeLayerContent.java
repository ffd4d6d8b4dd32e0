/*
 * Draws a shape group on a layer, passing the group's stroke settings to the base class. It keeps
 * two animations of its own: one built from the group's color, which sets the paint color on each
 * draw, and an optional color filter supplied through a value callback. Both are registered on the
 * layer with this object as update listener. A hidden group draws nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

public class ShapeLayerContent extends BaseLayerContent {
    private final Animation<Integer, Integer> opacityAnimation;
    private Animation<ColorFilter, ColorFilter> colorFilterAnimation;
    private final String layerName;
    private final BaseLayer layer;
    private final boolean hidden;

    public ShapeLayerContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup shapeGroup) {
        super(lottieDrawable, layer, shapeGroup.getColor().getValue(), shapeGroup.getOpacity().getValue(), shapeGroup.getCapType(), shapeGroup.getJoinType(), shapeGroup.getMiterLimit(), shapeGroup.getDashes(), shapeGroup.getOffset());
        this.layer = layer;
        this.layerName = shapeGroup.getName();
        this.hidden = shapeGroup.isHidden();
        // This animation comes from the group's color, not its opacity. draw casts it to
        // IntegerKeyframeAnimation, so createAnimation must return that type or draw throws
        // ClassCastException.
        this.opacityAnimation = shapeGroup.getColor().createAnimation();
        this.opacityAnimation.addUpdateListener(this);
        // Registered on the layer and listened to by this content, so value changes reach it.
        layer.addAnimation(this.opacityAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // When hidden, paint setup and the base drawing are both skipped.
        if (!this.hidden) {
            this.paint.setColor(((IntegerKeyframeAnimation) this.opacityAnimation).getIntValue());
            // The filter is applied only while a filter animation exists.
            if (this.colorFilterAnimation != null) {
                this.paint.setColorFilter(this.colorFilterAnimation.getValue());
            }
            super.draw(canvas, parentMatrix, parentAlpha);
        }
    }

    @Override
    public String getName() {
        return this.layerName;
    }

    @Override
    public <T> void addValueCallback(T property, AnimatableValue<T> callback) {
        // The base class handles the callback first; only OPACITY and COLOR_FILTER get extra
        // handling here.
        super.addValueCallback(property, callback);
        if (property == LottieProperty.OPACITY) {
            // An OPACITY callback is attached to the animation that sets the paint color.
            this.opacityAnimation.setValueCallback((AnimatableValue<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old filter animation is removed from the layer before it is replaced, so the
            // layer never keeps two.
            if (this.colorFilterAnimation != null) {
                this.layer.removeAnimation(this.colorFilterAnimation);
            }
            // A null callback clears the filter animation and registers nothing new.
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            this.colorFilterAnimation = new AnimatedValue(callback);
            this.colorFilterAnimation.addUpdateListener(this);
            this.layer.addAnimation(this.colorFilterAnimation);
        }
    }
}
