package unnamed;

public interface TaskFactory {
    /**
     * Builds the content that draws this shape on the layer.
     */
    Content create(LottieDrawable drawable, BaseLayer layer);
}
