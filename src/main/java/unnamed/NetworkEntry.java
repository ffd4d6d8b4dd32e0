package unnamed;

/**
 * Adds variance, an active flag and a type to TypeArgument.
 */
public interface NetworkEntry extends TypeArgument {

    Variance getGroup();

    boolean isActive();

    KotlinType getType();
}
