/*
 * Gives TypeProjection implementers equality, hashing and text built only from the star flag,
 * projection kind and type.
 */
package unnamed;

public abstract class TypeProjectionBase implements TypeProjection {

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof TypeProjection))
      return false;
    TypeProjection other = (TypeProjection) obj;
    if (this.isStarProjection() != other.isStarProjection())
      return false;
    if (this.getProjectionKind() != other.getProjectionKind())
      return false;
    if (!this.getType().equals(other.getType()))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = getProjectionKind().hashCode();
    // Star projections hash a fixed 17 in place of the type, so getType() is not called for them
    // here.
    result = 31 * result + (isStarProjection() ? 17 : getType().hashCode());
    return result;
  }

  @Override
  public String toString() {
    // A star prints as "*", an invariant projection as the bare type, and any other as the kind, a
    // space, then the type.
    return isStarProjection() ? "*" : (getProjectionKind() == Variance.INVARIANT) ? getType().toString() : (getProjectionKind() + " " + getType());
  }
}
