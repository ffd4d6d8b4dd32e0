/* Stands in for the Kotlin runtime's marker of a lazy value not computed yet, under the name the code calls. */
package unnamed;

final class UninitializedValue {
    static final Object INSTANCE = kotlin.UNINITIALIZED_VALUE.INSTANCE;

    private UninitializedValue() {
    }
}
