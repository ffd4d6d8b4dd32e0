/*
 * Lookup table filled once when the class loads and read by switch statements over modes.
 */
package unnamed;

// Maps each mode constant to its case index in switch statements.
final class ModeIndexMap {
    /**
     * Sized by the number of Mode constants and indexed by mode value minus one, so modes are
     * 1-based. For example, FOURTH sits at INDICES[FOURTH - 1] and maps to case 1. Entries never
     * assigned stay 0, which matches no case.
     */
    static final int[] INDICES = new int[ModeHolder.Mode.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time
        // (NoSuchFieldError) skips only its own entry.
        try {
            INDICES[ModeHolder.Mode.FOURTH - 1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICES[ModeHolder.Mode.FIFTH - 1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICES[ModeHolder.Mode.THIRD - 1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICES[ModeHolder.Mode.SIXTH - 1] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICES[ModeHolder.Mode.SEVENTH - 1] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICES[ModeHolder.Mode.FIRST - 1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            INDICES[ModeHolder.Mode.SECOND - 1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
