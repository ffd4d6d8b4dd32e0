/*
 * Holds one shared anonymous TypeToken subclass for Object, created once when the class loads and
 * returned by getTypeToken.
 */
package unnamed;

public final class TypeTokens {
    private static final TokenHolder.TypeToken<Object> typeToken = new TokenHolder.TypeToken<Object>() {};

    public static final TokenHolder.TypeToken<Object> getTypeToken() {
        return typeToken;
    }
}
