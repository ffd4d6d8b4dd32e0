/* Stands in for kotlin-reflect (not served) under the name the code calls: the type checker's view of these types (ClassicTypeSystemContext). */
package unnamed;

final class TypeCheckerContext implements TypeSystemContext {
    static final TypeCheckerContext INSTANCE = new TypeCheckerContext();

    private TypeCheckerContext() {
    }

    @Override
    public SimpleTypeMarker asSimpleType(KotlinTypeMarker type) {
        // A type that is not a SimpleType gives null here, without the unwrapping and type check
        // that ClassicTypeSystemContext does.
        return type instanceof SimpleType ? (SimpleType) type : null;
    }

    @Override
    public FlexibleTypeMarker asFlexibleType(KotlinTypeMarker type) {
        return type instanceof DelegatingSimpleType ? (DelegatingSimpleType) type : null;
    }

    @Override
    public SimpleTypeMarker lowerBound(FlexibleTypeMarker type) {
        return ((DelegatingSimpleType) type).getLowerBound();
    }

    @Override
    public SimpleTypeMarker upperBound(FlexibleTypeMarker type) {
        return ((DelegatingSimpleType) type).getUpperBound();
    }

    @Override
    public int argumentsCount(SimpleTypeMarker type) {
        return ((SimpleType) type).getArguments().size();
    }

    @Override
    public boolean isMarkedNullable(SimpleTypeMarker type) {
        return ((SimpleType) type).isNullable();
    }

    @Override
    public Object asDefinitelyNotNullType(SimpleTypeMarker type) {
        // This always returns null here, while ClassicTypeSystemContext returns the type itself
        // when it is a DefinitelyNotNullType.
        return null;
    }

    @Override
    public boolean isEqualTypeConstructors(Object first, Object second) {
        return first.equals(second);
    }

    @Override
    public Object typeConstructor(SimpleTypeMarker type) {
        return ((SimpleType) type).getConstructor();
    }

    @Override
    public boolean identicalArguments(SimpleTypeMarker first, SimpleTypeMarker second) {
        return ((SimpleType) first).getArguments() == ((SimpleType) second).getArguments();
    }

    @Override
    public TypeArgumentMarker getArgument(SimpleTypeMarker type, int index) {
        return (TypeArgumentMarker) ((SimpleType) type).getArguments().get(index);
    }

    @Override
    public boolean isStarProjection(TypeArgumentMarker argument) {
        return ((TypeProjection) argument).isStarProjection();
    }

    @Override
    public Object getVariance(TypeArgumentMarker argument) {
        return ((TypeProjection) argument).getProjectionKind();
    }

    @Override
    public KotlinTypeMarker getType(TypeArgumentMarker argument) {
        return ((TypeProjection) argument).getType();
    }
}
