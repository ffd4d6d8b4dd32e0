/* Stands in for Lottie 3.x internals (not public in the served Lottie) under the name the code calls: a trimming of paths (model.content.ShapeTrimPath). */
package unnamed;

public class TrimPath {
    public enum Type {
        SIMULTANEOUSLY, INDIVIDUALLY;

        public static Type forId(int id) {
            switch (id) {
                case 1:
                    return SIMULTANEOUSLY;
                case 2:
                    return INDIVIDUALLY;
                default:
                    throw new IllegalArgumentException("Unknown trim path type " + id);
            }
        }
    }

    /**
     * No getters are given here, unlike Lottie's ShapeTrimPath, so these fields are never read
     * back.
     */
    private final String name;
    private final Type type;
    private final AnimatableFloat start;
    private final AnimatableFloat end;
    private final AnimatableFloat offset;
    private final boolean hidden;

    public TrimPath(String name, Type type, AnimatableFloat start, AnimatableFloat end, AnimatableFloat offset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }
}
