/* Stands in for kotlin-reflect (not served) under the name the code calls: the type checker's view of types (types.model.TypeSystemContext). */
package unnamed;

public interface TypeSystemContext {
    SimpleTypeMarker asSimpleType(KotlinTypeMarker type);

    FlexibleTypeMarker asFlexibleType(KotlinTypeMarker type);

    SimpleTypeMarker lowerBound(FlexibleTypeMarker type);

    SimpleTypeMarker upperBound(FlexibleTypeMarker type);

    int argumentsCount(SimpleTypeMarker type);

    boolean isMarkedNullable(SimpleTypeMarker type);

    Object asDefinitelyNotNullType(SimpleTypeMarker type);

    boolean isEqualTypeConstructors(Object first, Object second);

    Object typeConstructor(SimpleTypeMarker type);

    boolean identicalArguments(SimpleTypeMarker first, SimpleTypeMarker second);

    TypeArgumentMarker getArgument(SimpleTypeMarker type, int index);

    boolean isStarProjection(TypeArgumentMarker argument);

    Object getVariance(TypeArgumentMarker argument);

    KotlinTypeMarker getType(TypeArgumentMarker argument);
}
