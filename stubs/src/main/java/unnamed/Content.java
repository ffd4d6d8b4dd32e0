/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: drawable content of a layer (animation.content.Content). */
package unnamed;

public interface Content {
    String getName();
}
