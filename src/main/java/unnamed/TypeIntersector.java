/*
 * Builds the intersection of a list of types. An empty list throws and a single type is returned
 * as is. Otherwise each type contributes its lower bound, and one flexible input makes the result
 * a flexible type whose bounds are the intersections of the lower bounds and of the upper bounds.
 * Error types collapse the result to an error type, and a dynamic type is returned directly.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TypeIntersector {
    public static final TypeWrapper intersectTypes(List<? extends TypeWrapper> types)
    {
        Intrinsics.checkNotNullParameter(types, "types");
        // Sizes 0 and 1 are settled here; larger lists fall through to the loop below.
        switch (types.size())
        {
            case 0:
                throw new IllegalStateException("Expected some types");
            case 1:
                return CollectionsKt.single(types);
        }
        boolean needToMakeNullable = false;
        boolean errorTypesPresent = false;
        Iterator<? extends TypeWrapper> iterator = types.iterator();
        List<SimpleType> substitutedTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
        while (iterator.hasNext())
        {
            TypeWrapper t = iterator.next();
            // The flag stays set once any type is an error type, and the short-circuit skips
            // isErrorType after that.
            if (errorTypesPresent || TypeChecksKt.isErrorType(t)) {
                errorTypesPresent = true;
            }
            SimpleType lowerBound;
            if (t instanceof SimpleType) {
                lowerBound = (SimpleType) t;
            } else {
                // Only SimpleType and DelegatingSimpleType are accepted; any other kind throws
                // inside the loop.
                if (!(t instanceof DelegatingSimpleType)) {
                    throw new IllegalLazyModeException();
                }
                // A dynamic type ends the intersection at once, even if an earlier element was an
                // error type, because the error check runs only after the loop.
                if (TypeUtilsKt.isDynamic(t)) {
                    return t;
                }
                lowerBound = ((DelegatingSimpleType) t).getLowerBound();
                // A flexible input means the result must be flexible too, so its upper bounds are
                // collected later.
                needToMakeNullable = true;
            }
            substitutedTypes.add(lowerBound);
        }
        // Error types win over normal and flexible inputs; the message lists every input type.
        if (errorTypesPresent)
        {
            SimpleType errorType = ErrorTypes.createErrorType("Intersection of error types: " + types);
            Intrinsics.checkNotNullExpressionValue(errorType, "ErrorUtils.createErrorTy\u2026 of error types: $types\")");
            return errorType;
        }
        TypeWrapper result;
        if (!needToMakeNullable) {
            result = IntersectionScope.INSTANCE.intersect(substitutedTypes);
        } else {
            // Upper bounds are taken from the original list, so for [A, flexible B] this holds A's
            // and B's upper bounds in input order.
            List<KotlinType> upperBounds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
            Iterator<? extends TypeWrapper> upperIterator = types.iterator();
            while (upperIterator.hasNext())
            {
                upperBounds.add(TypeUtils.getUpperBound(upperIterator.next()));
            }
            // The lower side intersects the collected lower bounds and the upper side the upper
            // bounds, giving the flexible pair.
            result = SimpleTypeFactory.createFlexibleType(IntersectionScope.INSTANCE.intersect(substitutedTypes), IntersectionScope.INSTANCE.intersect(upperBounds));
        }
        return result;
    }
}
