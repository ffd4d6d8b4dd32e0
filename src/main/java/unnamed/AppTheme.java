/*
 * Exposes the primary colour as a resource id through a static Companion instance. Callers must
 * resolve the id, for example with ColorResolver.getColor.
 */
package unnamed;

import com.velvitra.vpn.R;

/**
 * The app's theme colours.
 */
public final class AppTheme {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public int getPrimaryColor() {
            return R.color.background_blue;
        }
    }
}
