/* Stands in for kotlin-reflect (not served) under the name the code calls: a value computed once (NotNullLazyValue). */
package unnamed;

public interface ReadySource<T> {
    boolean isReady();

    T invoke();
}
