/* Stands in for kotlin-reflect (not served) under the name the code calls: the making of flexible types (KotlinTypeFactory). */
package unnamed;

final class SimpleTypeFactory {
    private SimpleTypeFactory() {
    }

    static TypeWrapper createFlexibleType(SimpleType lowerBound, SimpleType upperBound) {
        return lowerBound.equals(upperBound) ? lowerBound : new DelegatingSimpleType(lowerBound, upperBound) {
            @Override
            public SimpleType getDelegate() {
                return lowerBound;
            }

            @Override
            public String renderType(RenderOptions renderOptions, RenderContext renderContext) {
                return "(" + lowerBound + ".." + upperBound + ")";
            }

            @Override
            public TypeWrapper withNullability(boolean nullable) {
                return createFlexibleType(lowerBound.withNullability(nullable), upperBound.withNullability(nullable));
            }

            @Override
            public TypeWrapper withAnnotations(Annotations annotations) {
                // Annotations are ignored and the type comes back unchanged; kotlin-reflect's
                // flexible type returns a copy carrying the new annotations.
                return this;
            }

            @Override
            public TypeWrapper unwrap() {
                return this;
            }
        };
    }
}
