/* Stands in for kotlin-reflect (not served) under the name the code calls: the annotations of a declaration or type. */
package unnamed;

public interface Annotations {
    Annotations EMPTY = new Annotations() {
    };
}
