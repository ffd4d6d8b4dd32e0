/*
 * Immutable model of a rectangle: a name, an animatable position, size and corner radius, and a
 * hidden flag. It also acts as a factory that builds drawable content from this model for a given
 * drawable and layer.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements TaskFactory {
    private final FloatPropertyAnimation cornerRadius;
    private final boolean hidden;
    private final String name;
    private final AnimatableProperty<PointF, PointF> position;
    private final AnimatableSize size;

    public RectangleShape(String name, AnimatableProperty<PointF, PointF> position, AnimatableSize size, FloatPropertyAnimation cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    public FloatPropertyAnimation getCornerRadius() {
        return this.cornerRadius;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableProperty<PointF, PointF> getPosition() {
        return this.position;
    }

    public AnimatableSize getSize() {
        return this.size;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Lists only position and size; name, corner radius and hidden are left out.
     */
    @Override
    public String toString() {
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }

    /**
     * Each call builds a new content object around this model; the model itself is not changed.
     */
    @Override
    public Content create(LottieDrawable drawable, BaseLayer layer) {
        return new RectangleContent(drawable, layer, this);
    }
}
