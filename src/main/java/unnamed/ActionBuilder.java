/*
 * Builds update-broadcast action strings by appending a name to a fixed prefix; for example,
 * build("x") gives com.velvitra.updatemanager.UPDATE.x.
 */
package unnamed;

public final class ActionBuilder {
    private ActionBuilder() {
    }

    /** The local broadcast action that a file of this name was updated. */
    public static String build(String name) {
        return "com.velvitra.updatemanager.UPDATE." + name;
    }
}
