package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TypeIntersector {
    /**
     * Throws on an empty list and returns a single type as is. A dynamic flexible type found in
     * the loop is returned at once, before error types are checked.
     */
    public static final TypeWrapper intersectTypes(List<? extends TypeWrapper> types)
    {
        Preconditions.checkNotNullParameter(types, "types");
        switch (types.size())
        {
            case 0:
                throw new IllegalStateException("Expected some types".toString());
            case 1:
                return (TypeWrapper) CollectionsKt.single(types);
        }
        int needToMakeNullable = 0;
        int errorTypesPresent = 0;
        Object iterator = types.iterator();
        List substitutedTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) types, 10));
        while (((Iterator) iterator).hasNext())
        {
            Object t = (TypeWrapper) ((Iterator) iterator).next();
            // Sticky: once any error type is seen, the flag stays set.
            if ((errorTypesPresent != 0) || (TypeChecksKt.isErrorType((TypeWrapper) t))) {
                errorTypesPresent = 1;
            }
            SimpleType lowerBound;
            if ((t instanceof SimpleType)) {
                lowerBound = (SimpleType) t;
            } else {
                if (!(t instanceof DelegatingSimpleType)) {
                    // Only simple and delegating types are accepted; any other kind throws.
                    throw new IllegalLazyModeException();
                }
                if (TypeUtilsKt.isDynamic((TypeWrapper) t)) {
                    return (TypeWrapper) t;
                }
                // A flexible member contributes its lower bound here and forces a flexible result.
                lowerBound = ((DelegatingSimpleType) t).getLowerBound();
                needToMakeNullable = 1;
            }
            substitutedTypes.add(lowerBound);
        }
        Iterable $receiver$iv$iv;
        Object destination$iv$iv;
        if (errorTypesPresent != 0)
        {
            // Checked only after the whole loop, so one error type turns the whole result into an
            // error type.
            SimpleType errorType = ErrorTypes.createErrorType("Intersection of error types: " + types);
            Preconditions.checkNotNullExpressionValue(errorType, "ErrorUtils.createErrorTy\u2026 of error types: $types\")");
            return (TypeWrapper) errorType;
        }
        TypeWrapper result;
        if (needToMakeNullable == 0) {
            result = IntersectionScope.INSTANCE.intersect(substitutedTypes);
        } else {
            $receiver$iv$iv = (Iterable) types;
            destination$iv$iv = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault($receiver$iv$iv, 10));
            Object upperIterator = $receiver$iv$iv.iterator();
            while (((Iterator) upperIterator).hasNext())
            {
                Object item$iv$iv = ((Iterator) upperIterator).next();

                Object lowerBound = (TypeWrapper) item$iv$iv;
                ((Collection) destination$iv$iv).add(TypeUtils.getUpperBound((TypeWrapper) lowerBound));
            }
            // The result ranges from the intersection of the lower bounds to the intersection of
            // the upper bounds of all the original types.
            result = SimpleTypeFactory.createFlexibleType(IntersectionScope.INSTANCE.intersect(substitutedTypes), IntersectionScope.INSTANCE.intersect((List) destination$iv$iv));
        }
        return (TypeWrapper) result;
    }
}
