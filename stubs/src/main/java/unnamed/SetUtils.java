/* Stands in for Guava (not served) under the name the code calls: the hash code of a set (Sets.hashCodeImpl). */
package unnamed;

import java.util.Set;

final class SetUtils {
    private SetUtils() {
    }

    static int hashCodeOf(Set<?> set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
