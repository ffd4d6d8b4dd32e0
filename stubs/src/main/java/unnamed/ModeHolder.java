/* Stands in for library code (origin unknown) under the name the code calls: seven modes numbered from 1. */
package unnamed;

final class ModeHolder {
    private ModeHolder() {
    }

    static final class Mode {
        static final int FIRST = 1;
        static final int SECOND = 2;
        static final int THIRD = 3;
        static final int FOURTH = 4;
        static final int FIFTH = 5;
        static final int SIXTH = 6;
        static final int SEVENTH = 7;

        private Mode() {
        }

        static int[] values() {
            return new int[]{FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH};
        }
    }
}
