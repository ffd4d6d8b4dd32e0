/* Stands in for kotlin-reflect (not served) under the name the code calls: the intersection of simple types (TypeIntersector). */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class IntersectionScope {
    static final IntersectionScope INSTANCE = new IntersectionScope();

    private IntersectionScope() {
    }

    /** Equal types count once; a single type is the intersection itself. */
    SimpleType intersect(List<? extends KotlinType> types) {
        Set<KotlinType> distinct = new LinkedHashSet<>(types);
        if (distinct.size() == 1) {
            return (SimpleType) distinct.iterator().next();
        }
        // Several distinct types yield an error type, not TypeIntersector's computed intersection.
        return ErrorTypes.createErrorType("Intersection of " + distinct);
    }
}
