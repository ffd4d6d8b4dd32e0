/*
 * Base for overlay activities. The only setup here is setting the subclass's layout as the content
 * view after BaseActivity's onCreate.
 */
package unnamed;

import android.os.Bundle;

import com.velvitra.vpn.common.BaseActivity;

/**
 * An instructions overlay shown over the screen that called it: it shows its layout, and closing it
 * uncovers that screen.
 */
public abstract class CallerAwareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    /**
     * Must return a layout resource, which is inflated during onCreate.
     */
    protected abstract int getLayoutResId();
}
