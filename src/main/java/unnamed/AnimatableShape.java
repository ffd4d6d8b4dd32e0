/*
 * Holds a shape's fixed settings: name, position, rotation, and the reversed and hidden flags.
 * They are set once in the constructor and read through getters. create builds a ShapeContent for
 * a drawable and layer, passing this object so the content can read these settings.
 */
package unnamed;

import android.graphics.PointF;

public class AnimatableShape implements TaskFactory {
    private final boolean hidden;
    private final String name;
    private final AnimatablePointValue<PointF, PointF> position;
    private final AnimatableFloatValue rotation;
    private final boolean reversed;

    public AnimatableShape(String name, AnimatablePointValue<PointF, PointF> position, AnimatableFloatValue rotation, boolean reversed, boolean hidden) {
        this.name = name;
        this.position = position;
        this.rotation = rotation;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public Content create(LottieDrawable drawable, BaseLayer layer) {
        // Each call builds a new content object bound to the given layer; this object itself holds
        // no per-layer state.
        return new ShapeContent(drawable, layer, this);
    }

    public AnimatablePointValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableFloatValue getRotation() {
        return rotation;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }

    public String getName() {
        return name;
    }
}
