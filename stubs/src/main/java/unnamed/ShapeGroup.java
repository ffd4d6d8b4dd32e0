/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a stroke of a shape group (model.content.ShapeStroke). */
package unnamed;

import java.util.List;

/**
 * Holds values only, unlike Lottie's stroke, which also turns itself into drawing content through
 * toContent.
 */
public class ShapeGroup {
    public enum LineCapType {
        BUTT, ROUND, UNKNOWN
    }

    public enum LineJoinType {
        MITER, ROUND, BEVEL
    }

    private final String name;
    private final FloatPropertyAnimation offset;
    private final List<FloatPropertyAnimation> dashes;
    private final IntegerAnimationFactory color;
    private final AnimatablePoint opacity;
    private final FloatPropertyAnimation width;
    private final LineCapType capType;
    private final LineJoinType joinType;
    private final float miterLimit;
    private final boolean hidden;

    public ShapeGroup(String name, FloatPropertyAnimation offset, List<FloatPropertyAnimation> dashes, IntegerAnimationFactory color,
                      AnimatablePoint opacity, FloatPropertyAnimation width, LineCapType capType, LineJoinType joinType,
                      float miterLimit, boolean hidden) {
        this.name = name;
        this.offset = offset;
        this.dashes = dashes;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.capType = capType;
        this.joinType = joinType;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public IntegerAnimationFactory getColor() {
        return color;
    }

    public AnimatablePoint getOpacity() {
        return opacity;
    }

    public FloatPropertyAnimation getWidth() {
        return width;
    }

    public List<FloatPropertyAnimation> getDashes() {
        return dashes;
    }

    public FloatPropertyAnimation getOffset() {
        return offset;
    }

    public LineCapType getCapType() {
        return capType;
    }

    public LineJoinType getJoinType() {
        return joinType;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public boolean isHidden() {
        return hidden;
    }
}
