/* Stands in for kotlin-reflect (not served) under the name the code calls: an argument of an annotation (ReflectJavaAnnotationArgument). */
package unnamed;

public abstract class AnnotationArgument {
    private final Name name;

    protected AnnotationArgument(Name name) {
        this.name = name;
    }
}
