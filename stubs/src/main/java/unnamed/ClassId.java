/* Stands in for kotlin-reflect (not served) under the name the code calls: the name of a class with its package. */
package unnamed;

public final class ClassId {
    private final String packageName;
    private final String relativeName;
    private final boolean local;

    private ClassId(String packageName, String relativeName, boolean local) {
        this.packageName = packageName;
        this.relativeName = relativeName;
        this.local = local;
    }

    /** The string is "package/path/Outer.Inner", with slashes between package parts. */
    public static ClassId fromString(String string, boolean local) {
        int slash = string.lastIndexOf('/');
        return slash < 0 ? new ClassId("", string, local)
                : new ClassId(string.substring(0, slash).replace('/', '.'), string.substring(slash + 1), local);
    }

    @Override
    public String toString() {
        return packageName.replace('.', '/') + "/" + relativeName;
    }
}
