/* Stands in for kotlin-reflect (not served) under the name the code calls: the options of the type renderer (DescriptorRendererOptions). */
package unnamed;

public final class RenderOptions {
    static final Renderer renderer = new Renderer();

    static final class Renderer {
        String render(DelegatingSimpleType type) {
            return type.renderType(new RenderOptions(), new RenderContext());
        }
    }
}
