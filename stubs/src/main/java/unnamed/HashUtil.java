/* Stands in for Guava (not served) under the name the code calls: the spread of hash codes (Hashing.smear). */
package unnamed;

final class HashUtil {
    private HashUtil() {
    }

    static int smearedHash(Object value) {
        int hashCode = value == null ? 0 : value.hashCode();
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
