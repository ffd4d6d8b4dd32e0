/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a value callback (value.LottieValueCallback). */
package unnamed;

public class ValueResolver<T> {
}
