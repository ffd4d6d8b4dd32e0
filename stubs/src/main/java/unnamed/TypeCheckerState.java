/* Stands in for kotlin-reflect (not served) under the name the code calls: the type checker's policies (AbstractTypeCheckerContext). */
package unnamed;

public final class TypeCheckerState {
    private TypeCheckerState() {
    }

    public enum SupertypePolicy {
        FORCE_NOT_SUBTYPE, TAKE_FIRST_FOR_SUBTYPING, CHECK_ANY_OF_THEM, INTERSECT_ARGUMENTS_AND_CHECK_AGAIN
    }

    public enum LowerTypePolicy {
        CHECK_ONLY_LOWER, CHECK_SUBTYPE_AND_LOWER, SKIP_LOWER
    }
}
