/*
 * Shows the layout for anti-phishing that is already on, adding nothing beyond inflating it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitra.vpn.R;

/**
 * Anti-phishing is on: the links opened in browsers and messengers are checked.
 */
public class PhishingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.phishing_fragment, container, false);
    }
}
