/*
 * Builds the About screen: it shows the version name from AppInfoUtils and wires each link row to
 * open its WebLinks URL in a view intent. The Facebook row tries the app link first and falls back
 * to the web link when nothing handles it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvitra.utils.AppInfoUtils;
import com.velvitra.vpn.R;
import com.velvitra.vpn.common.WebLinks;

/**
 * The app's version and its links: site, privacy policy, licence, the do-not-sell page and
 * Facebook (in its app when installed).
 */
public class AboutFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_fragment, container, false);
        ((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.about_version, AppInfoUtils.Companion.getVersionName(requireContext())));
        view.findViewById(R.id.about_site).setOnClickListener(v -> open(WebLinks.SITE));
        view.findViewById(R.id.about_privacy_policy).setOnClickListener(v -> open(WebLinks.PRIVACY_POLICY));
        view.findViewById(R.id.about_license).setOnClickListener(v -> open(WebLinks.LICENSE));
        view.findViewById(R.id.about_lgpd).setOnClickListener(v -> open(WebLinks.LGPD));
        view.findViewById(R.id.about_facebook).setOnClickListener(v -> {
            // startActivity throws ActivityNotFoundException when no installed app handles the app
            // link, and that exception selects the web fallback.
            try {
                open(WebLinks.FACEBOOK_APP);
            } catch (ActivityNotFoundException e) {
                open(WebLinks.FACEBOOK);
            }
        });
        return view;
    }

    private void open(WebLinks link) {
        // Every row opens the link's localized URL, not a fixed string, through the same
        // ACTION_VIEW path.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.getLocalizedUrl())));
    }
}
