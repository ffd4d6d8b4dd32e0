/* Stands in for kotlin-reflect (not served) under the name the code calls: the state of one rendering (DescriptorRenderer). */
package unnamed;

public final class RenderContext {
}
