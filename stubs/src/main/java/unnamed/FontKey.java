/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a mutable pair used as a key (model.MutablePair). */
package unnamed;

import java.util.Objects;

public class FontKey<T> {
    private T first;
    private T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontKey && Objects.equals(first, ((FontKey<?>) other).first)
                && Objects.equals(second, ((FontKey<?>) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
