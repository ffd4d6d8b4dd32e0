/*
 * Turns a colour resource id into a colour int through ContextCompat, which also works on older
 * API levels.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
