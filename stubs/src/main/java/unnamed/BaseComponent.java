/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: the base of animatable parts. */
package unnamed;

public abstract class BaseComponent {
}
