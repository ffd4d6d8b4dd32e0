/* Stands in for kotlin-reflect (not served) under the name the code calls: the replacement of types. */
package unnamed;

public abstract class TypeSubstitution {
    public abstract TypeProjection get(KotlinType key);

    public boolean approximateCapturedTypes() {
        return false;
    }

    public KotlinType prepareTopLevelType(KotlinType topLevelType, Variance position) {
        return topLevelType;
    }

    public boolean approximateContravariantCapturedTypes() {
        return false;
    }

    public Annotations filterAnnotations(Annotations annotations) {
        return annotations;
    }
}
