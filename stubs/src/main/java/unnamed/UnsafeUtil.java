/* Stands in for protobuf-lite (not served) under the name the code calls: raw field access at offsets (UnsafeUtil). */
package unnamed;

import java.lang.reflect.Field;

final class UnsafeUtil {
    private static final sun.misc.Unsafe UNSAFE = load();

    private UnsafeUtil() {
    }

    private static sun.misc.Unsafe load() {
        try {
            Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (sun.misc.Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // This throws here, while protobuf's UnsafeUtil leaves the handle null.
            throw new IllegalStateException(e);
        }
    }

    static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
