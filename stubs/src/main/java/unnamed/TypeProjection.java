/* Stands in for kotlin-reflect (not served) under the name the code calls: a projected type argument. */
package unnamed;

public interface TypeProjection {
    boolean isStarProjection();

    Variance getProjectionKind();

    KotlinType getType();
}
