/* Stands in for kotlin-reflect (not served) under the name the code calls: a holder of a captured generic type. */
package unnamed;

public final class TokenHolder {
    private TokenHolder() {
    }

    public abstract static class TypeToken<T> {
    }
}
