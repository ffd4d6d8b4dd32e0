/* Stands in for Google Play services measurement internals (not served; obfuscated there) under the name the code calls: argument and state checks (Guava's Preconditions in the Guava pieces). */
package unnamed;

final class Checks {
    private Checks() {
    }

    static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + size);
        }
        return index;
    }

    static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
