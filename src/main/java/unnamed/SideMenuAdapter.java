/*
 * Shows a fixed array of string resources as rows. On a click it maps the row's string resource
 * back to an activity intent and starts it from the adapter's context. The array order is both the
 * display order and the click order, since both index it by position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitra.vpn.R;
import com.velvitra.vpn.antiphishing.APSettingsActivity;
import com.velvitra.vpn.personalinfo.ui.PersonalInformationActivity;
import com.velvitra.vpn.settings.activity.AboutActivity;
import com.velvitra.vpn.settings.activity.SettingsActivity;
import com.velvitra.vpn.support.ui.SupportActivity;
import com.velvitra.vpn.upgrade.activities.UpgradeActivity;

/**
 * The side menu's items; each opens its screen.
 */
public class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.ItemHolder> {
    /**
     * A new item needs an entry here and a case in onItemClick; without the case its clicks fall
     * to the default and open the about screen.
     */
    private static final int[] TITLES = {
            R.string.side_menu_upgrade_item,
            R.string.side_menu_settings_item,
            R.string.side_menu_antiphishing_item,
            R.string.side_menu_personal_information_item,
            R.string.side_menu_support_item,
            R.string.side_menu_about_item
    };

    private final Context context;

    public SideMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * position must lie within TITLES or the array access throws. Position 2 holds the
     * anti-phishing title and opens APSettingsActivity.
     */
    public void onItemClick(int position) {
        Intent intent;
        switch (TITLES[position]) {
            case R.string.side_menu_upgrade_item:
                // The upgrade screen is told it was opened from HOME, through UpgradeActivity's
                // own intent factory.
                intent = UpgradeActivity.createIntent(context, NavigationSource.HOME);
                break;
            case R.string.side_menu_settings_item:
                intent = new Intent(context, SettingsActivity.class);
                break;
            case R.string.side_menu_antiphishing_item:
                intent = new Intent(context, APSettingsActivity.class);
                break;
            case R.string.side_menu_personal_information_item:
                intent = new Intent(context, PersonalInformationActivity.class);
                break;
            case R.string.side_menu_support_item:
                intent = new Intent(context, SupportActivity.class);
                break;
            default:
                intent = new Intent(context, AboutActivity.class);
                break;
        }
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context given to the constructor must be an
        // Activity.
        context.startActivity(intent);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.side_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // setText with an int treats it as a string resource id.
        holder.title.setText(TITLES[position]);
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ItemHolder(View itemView) {
            super(itemView);
            // The row layout's root must be the TextView itself, or this cast throws
            // ClassCastException.
            title = (TextView) itemView;
        }
    }
}
