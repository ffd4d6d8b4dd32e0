/*
 * Lists three constraint kinds; the constants carry no fields or behavior.
 */
package unnamed;

public enum ConstraintKind {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
