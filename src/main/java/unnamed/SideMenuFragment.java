/*
 * Shows the side menu as a vertical RecyclerView backed by SideMenuAdapter; taps are forwarded to
 * the adapter by position, and long presses are ignored. onCreateView reads the compact-mode flag,
 * hides the footer unless the locale is Portuguese and wires up the list. onResume refreshes the
 * adapter only in compact mode.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitra.utils.LocaleUtils;
import com.velvitra.vpn.R;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.common.utils.RecyclerItemClickListener;

public class SideMenuFragment extends BaseFragment {
    private SideMenuAdapter adapter;
    private RecyclerView recyclerView;
    private boolean isCompactMode;

    /**
     * Kept so setupRecyclerView can remove the previous touch listener before adding a new one.
     */
    private RecyclerItemClickListener itemDecoration;
    private RecyclerItemClickListener.ItemClickCallback itemClickListener = new RecyclerItemClickListener.ItemClickCallback() {
        @Override
        public void onItemClick(int position, View itemView) {
            SideMenuFragment.this.adapter.onItemClick(position);
        }

        @Override
        public void onItemLongPress(int position, View itemView) {
        }
    };

    /**
     * The adapter and layout manager are set only when missing, while the touch listener is always
     * replaced, so repeated calls leave exactly one click listener attached.
     */
    private void setupRecyclerView() {
        if (this.recyclerView.getAdapter() == null) {
            this.recyclerView.setAdapter(this.adapter);
        }

        if (this.recyclerView.getLayoutManager() == null) {
            // Orientation 1 is RecyclerView.VERTICAL, and the layout is not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, 1, false);
            layoutManager.setStackFromEnd(false);
            this.recyclerView.setLayoutManager(layoutManager);
        }

        if (this.itemDecoration != null) {
            this.recyclerView.removeOnItemTouchListener(this.itemDecoration);
            this.itemDecoration = null;
        }

        this.itemDecoration = new RecyclerItemClickListener(this.context, this.itemClickListener);
        this.recyclerView.addOnItemTouchListener(this.itemDecoration);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isCompactMode) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        View rootView = layoutInflater.inflate(R.layout.side_menu_fragment, container, false);
        // Read on each view creation, so onResume follows the value from the latest onCreateView.
        this.isCompactMode = VpnHelper.isCompactMode(this.getActivity());
        if (!LocaleUtils.isPortuguese()) {
            View footer = rootView.findViewById(R.id.side_menu_footer);
            if (footer != null) {
                footer.setVisibility(View.GONE);
            }
        }

        // Must exist before setupRecyclerView, which attaches it and whose click callback calls
        // it.
        this.adapter = new SideMenuAdapter(this.getActivity());
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        this.setupRecyclerView();
        return rootView;
    }
}
