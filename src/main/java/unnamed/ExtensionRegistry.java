/*
 * Maps a pair of containing-type default instance and field number to an extension definition. The
 * default instance is filled lazily, with double-checked locking, by a shared registry whose map
 * is empty, so lookups on it find nothing. The generic instance is loaded once through
 * RegistryLoader in the same way.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry {
    private static volatile ExtensionRegistry defaultInstance = null;

    private final Map<ExtensionKey, GeneratedMessageLite.GeneratedExtension<?, ?>> extensions;
    private static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);
    private static volatile ExtensionRegistry genericInstance;

    private static final class ExtensionKey {
        private final Object containingType;

        private final int fieldNumber;

        /**
         * The key compares the containing type by reference, not by equals, so two distinct but
         * equal instances give different keys.
         */
        ExtensionKey(Object containingTypeDefaultInstance, int fieldNumber) {
            this.containingType = containingTypeDefaultInstance;
            this.fieldNumber = fieldNumber;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey other = (ExtensionKey) o;
            if (this.containingType == other.containingType && this.fieldNumber == other.fieldNumber) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Identity hash times 65535 plus the field number, wrapping on overflow; for example,
            // identity hash 2 and field 5 give 131075.
            return (System.identityHashCode(this.containingType) * 65535) + this.fieldNumber;
        }
    }

    ExtensionRegistry() {
        this.extensions = new HashMap();
    }

    public static ExtensionRegistry getDefaultInstance() {
        ExtensionRegistry registry = defaultInstance;
        // The volatile read plus a second check under the class lock ensures every thread gets the
        // same registry, even when several call at once.
        if (registry == null) {
            synchronized (ExtensionRegistry.class) {
                registry = defaultInstance;
                if (registry == null) {
                    registry = EMPTY;
                    defaultInstance = registry;
                }
            }
        }
        return registry;
    }

    public static ExtensionRegistry getGenericInstance() {
        ExtensionRegistry result = genericInstance;
        if (result != null) {
            return result;
        }
        synchronized (ExtensionRegistry.class) {
            result = genericInstance;
            if (result != null) {
                return result;
            }
            return genericInstance = RegistryLoader.load(ExtensionRegistry.class);
        }
    }

    private ExtensionRegistry(boolean empty) {
        this.extensions = Collections.emptyMap();
    }

    /**
     * Returns null when no extension is registered for the pair.
     */
    public final <ContainingType extends MessageLite> GeneratedMessageLite.GeneratedExtension<ContainingType, ?> findExtension(ContainingType containingTypeDefaultInstance, int fieldNumber) {
        return (GeneratedMessageLite.GeneratedExtension<ContainingType, ?>) this.extensions.get(new ExtensionKey(containingTypeDefaultInstance, fieldNumber));
    }
}
