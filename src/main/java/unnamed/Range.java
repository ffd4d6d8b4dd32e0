/*
 * Immutable pair of lower and upper bounds of any type with value equality; getLowerBound and
 * getUpperBound return the same fields as getLower and getUpper.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Range<T> {
    private final T lower;

    private final T upper;

    public Range(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public final T getLower() {
        return lower;
    }

    public final T getUpper() {
        return upper;
    }

    public final T getLowerBound() {
        return lower;
    }

    public final T getUpperBound() {
        return upper;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Range) {
                Range other = (Range) obj;
                // Intrinsics.areEqual treats two nulls as equal, so Range(null, x) equals another
                // Range(null, x).
                if (Intrinsics.areEqual(this.lower, other.lower) && Intrinsics.areEqual(this.upper, other.upper)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object value = this.lower;
        // A null bound hashes as 0; a lower hash of 2 and an upper hash of 5 give 2*31+5 = 67.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.upper;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
