/*
 * Lists a first entry followed by the countries the controller returns, in a RecyclerView whose
 * adapter reads the shared countries list. Tapping a row sends non-premium users to the upgrade
 * screen. For premium users it selects the country, reconnects if needed, and closes the screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.velvitra.vpn.R;
import com.velvitra.vpn.upgrade.activities.UpgradeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The optimal location and the countries with servers. Choosing a country is for premium users;
 * the others are offered the upgrade.
 */
public class VpnCountrySelectionFragment extends BaseFragment {
    private final List<Country> countries = new ArrayList<>();
    private RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_selection_fragment, container, false);
        list = view.findViewById(R.id.country_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new CountryAdapter());
        // An entry built from an empty string goes in before the request, so it is always row 0,
        // ahead of the loaded countries.
        countries.add(new Country(""));
        VpnController.requireInstance().getCountries(new VpnController.CountryListCallback() {
            @Override
            public void onSuccess(List<? extends Country> loaded) {
                // Loaded countries are appended and the whole list is redrawn. On error nothing is
                // added, so only the first entry shows.
                countries.addAll(loaded);
                list.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(VpnException error) {
            }
        });
        return view;
    }

    void onCountryClicked(Country country) {
        // Premium is checked at tap time, so a purchase made while the screen is open takes effect
        // without a reload.
        if (!BillingManager.getInstance().isVpnPurchased()) {
            startActivity(UpgradeActivity.createIntent(requireContext(), NavigationSource.HOME));
            return;
        }
        VpnController.requireInstance().selectCountryAndReconnectIfNeeded(country);
        // The activity closes right after the request, without waiting for any reconnect.
        requireActivity().finish();
    }

    private String getName(Country country) {
        // Other codes are upper-cased and shown as the country name in the device language; for
        // example, "de" becomes Germany in English.
        return IsOptimalKt.isOptimal(country) ? getString(R.string.default_country)
                : new Locale("", country.getCountry().toUpperCase(Locale.US)).getDisplayCountry();
    }

    private class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A bare anonymous holder is enough, because the item view itself is cast to TextView
            // when bound.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Country country = countries.get(position);
            ((TextView) holder.itemView).setText(getName(country));
            // The country is captured at each bind, so the listener acts on the row's current
            // item.
            holder.itemView.setOnClickListener(v -> onCountryClicked(country));
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }
    }
}
