/*
 * Stands in for kotlin.Metadata on the Java classes that carry a Kotlin class's metadata: a plain
 * annotation, so the Kotlin compiler does not read them as Kotlin classes.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept in class files but not visible at runtime, unlike kotlin.Metadata, which has runtime
 * retention.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Metadata {
    int[] mv() default {};

    String[] d1() default {};

    String[] d2() default {};
}
