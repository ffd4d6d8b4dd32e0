/*
 * Represents a type that lies between a lower and an upper SimpleType bound. Its scope,
 * annotations, arguments, constructor and nullability all come from the subclass's getDelegate().
 * Subclasses choose the delegate and the rendering, and toString goes through the shared
 * RenderOptions renderer.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class DelegatingSimpleType extends TypeWrapper implements TypeMarker,
        ValueTypeMarker {
    private final SimpleType lowerBound;
    private final SimpleType upperBound;

    public DelegatingSimpleType(SimpleType lowerBound, SimpleType upperBound) {
        // Passes null to TypeWrapper, then rejects null bounds before storing them.
        super(null);
        Intrinsics.checkNotNull(lowerBound, "lowerBound");
        Intrinsics.checkNotNull(upperBound, "upperBound");
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    public final SimpleType getLowerBound() {
        return this.lowerBound;
    }

    public final SimpleType getUpperBound() {
        return this.upperBound;
    }

    public abstract SimpleType getDelegate();

    @Override
    public MemberScope getMemberScope() {
        return this.getDelegate().getMemberScope();
    }

    @Override
    public Annotations getAnnotations() {
        return this.getDelegate().getAnnotations();
    }

    @Override
    public KotlinType upperBoundType() {
        return this.upperBound;
    }

    @Override
    public String toString() {
        return RenderOptions.renderer.render(this);
    }

    @Override
    public KotlinType lowerBoundType() {
        return this.lowerBound;
    }

    @Override
    public List<TypeArgument> getArguments() {
        return this.getDelegate().getArguments();
    }

    @Override
    public TypeConstructor getConstructor() {
        return this.getDelegate().getConstructor();
    }

    @Override
    public boolean isNullable() {
        return this.getDelegate().isNullable();
    }

    public abstract String renderType(RenderOptions renderOptions, RenderContext renderContext);

    /**
     * Checks the argument for null, then reports no match for any type.
     */
    @Override
    public boolean matchesType(KotlinType type) {
        Intrinsics.checkNotNull(type, "type");
        return false;
    }
}
