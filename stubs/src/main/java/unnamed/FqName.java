/* Stands in for kotlin-reflect (not served) under the name the code calls: a fully qualified name. */
package unnamed;

public final class FqName {
    private final String name;

    public FqName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
