/* Stands in for kotlin-reflect (not served) under the name the code calls: a declaration's name. */
package unnamed;

public final class Name implements Comparable<Name> {
    private final String name;
    private final boolean special;

    private Name(String name, boolean special) {
        this.name = name;
        this.special = special;
    }

    /** Names written in angle brackets, like "<init>", are special. */
    public static Name guessByFirstCharacter(String name) {
        return new Name(name, name.startsWith("<"));
    }

    @Override
    public int compareTo(Name other) {
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object other) {
        // Compares the text only, where kotlin's Name also compares the special flag; here that
        // flag follows from the text.
        return other instanceof Name && name.equals(((Name) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
