/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the content that draws a rectangle (animation.content.RectangleContent). */
package unnamed;

public class RectangleContent implements Content {
    private final RectangleShape shape;

    /**
     * The drawable and layer are ignored; Lottie's content keeps them and draws with them.
     */
    public RectangleContent(LottieDrawable drawable, BaseLayer layer, RectangleShape shape) {
        this.shape = shape;
    }

    @Override
    public String getName() {
        return shape.getName();
    }
}
