/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the content that draws an ellipse (animation.content.EllipseContent). */
package unnamed;

public class ShapeContent implements Content {
    private final AnimatableShape shape;

    /**
     * The drawable and layer are ignored; Lottie's content draws with them.
     */
    public ShapeContent(LottieDrawable drawable, BaseLayer layer, AnimatableShape shape) {
        this.shape = shape;
    }

    @Override
    public String getName() {
        return shape.getName();
    }
}
