/*
 * Lists every URL from the alert extras in a vertical RecyclerView, under a title-less toolbar
 * whose up arrow acts as back. The holder and adapter here turn each string in the array into one
 * antiphishing_malicious_url_holder row. The scan button simply closes the screen.
 */
package com.velvitra.vpn.antiphishing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.velvitra.vpn.R;

public class APMaliciousUrlListActivity extends APBaseAlertActivity {

    RecyclerView mUrlListRecyclerView;
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.antiphishing_malicious_url_list);
        ButterKnife.bind(this);
        setupToolbar();

        mUrlListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the raw array from extras rather than the base class's list. A missing
        // extra gives null, which the adapter shows as zero rows.
        mUrlListRecyclerView.setAdapter(new UrlListAdapter(loadUrls()));
    }

    private void setupToolbar() {
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled after going back.
        onBackPressed();
        return true;
    }

    private String[] loadUrls() {
        return extras.getStringArray("com.velvitra.common.APEvents.LOADED_URL_EXTRA");
    }

    public void onScanClick() {
        finish();
    }

    public static class MaliciousUrlHolder extends RecyclerView.ViewHolder {

        TextView mMaliciousUrl;

        MaliciousUrlHolder(View itemView) {
            super(itemView);
            // Binding per row fills mMaliciousUrl from the inflated row view.
            ButterKnife.bind(this, itemView);
        }

        void bindUrl(String url) {
            mMaliciousUrl.setText(url);
        }
    }

    private static class UrlListAdapter extends RecyclerView.Adapter<MaliciousUrlHolder> {

        private String[] urls;

        UrlListAdapter(String[] urls) {
            this.urls = urls;
        }

        @Override
        public void onBindViewHolder(MaliciousUrlHolder maliciousUrlHolder, int i) {
            // Position i indexes straight into the array, so the count below must match its
            // length.
            maliciousUrlHolder.bindUrl(urls[i]);
        }

        @Override
        public int getItemCount() {
            return (null != urls ? urls.length : 0);
        }

        @Override
        public MaliciousUrlHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with the parent for layout params but not attached, as RecyclerView adds
            // the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.antiphishing_malicious_url_holder, viewGroup, false);
            return new MaliciousUrlHolder(view);
        }
    }
}
