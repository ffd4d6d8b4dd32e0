/* Stands in for kotlin-reflect (not served) under the name the code calls: a projected type argument, with its variance, star flag and type. */
package unnamed;

public interface TypeProjection extends TypeArgument {
    boolean isStarProjection();

    Variance getProjectionKind();

    KotlinType getType();
}
