/* Stands in for protobuf-lite (not served) under the name the code calls: finds the full extension registry where one is built in (ExtensionRegistryFactory). */
package unnamed;

final class RegistryLoader {
    private RegistryLoader() {
    }

    /**
     * Throws when the constructor can't be called, where protobuf falls back to a lite registry.
     */
    static <T> T load(Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
