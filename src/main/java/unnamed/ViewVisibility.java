/*
 * Shows a view, or hides it with GONE, which also frees its layout space.
 */
package unnamed;

import android.view.View;

public final class ViewVisibility {
    private ViewVisibility() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
