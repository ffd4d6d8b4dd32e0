/*
 * Second onboarding offer, which the splash screen shows once the agreement has been seen, or
 * which follows a cancelled trial purchase. Like the agreement screen, it loads product details on
 * each resume to put the plan price into the license text, and the buy button launches the
 * one-month purchase flow with this fragment as listener. A purchase sets premium mode and closing
 * sets free mode, and each then opens the disconnected home screen. A cancel or an error enables
 * the buy button again so the user can retry. An error that arrives while the fragment is not
 * resumed is kept in a flag and shown as a dialog on the next resume.
 */
package com.velvitra.vpn.appenter.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.SkuDetails;
import com.velvitra.vpn.R;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.common.WebLinks;
import com.velvitra.vpn.common.utils.HtmlCompat;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;

import unnamed.AnalyticsEvent;
import unnamed.Analytics;
import unnamed.BaseFragment;
import unnamed.BillingManager;
import unnamed.ErrorDialog;
import unnamed.PlanType;
import unnamed.PriceFormatter;
import unnamed.PremiumFeatureManager;
import unnamed.ScreenEvent;
import unnamed.VpnAnalytics;

public class SellPageFragment extends BaseFragment implements View.OnClickListener, BillingManager.PurchaseListener, BillingManager.ProductsLoadListener
{
    private TextView licenseAgreementView;

    /**
     * Held so the billing callbacks can enable it again after onClick disabled it.
     */
    private View buyButton;

    // set when a purchase error arrives while not resumed; the dialog is shown on resume
    private boolean showErrorOnResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.sellpage_fragment, container, false);

        buyButton = v.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);

        licenseAgreementView = (TextView) v.findViewById(R.id.license_agreement);
        licenseAgreementView.setOnClickListener(this);

        v.findViewById(R.id.close_button).setOnClickListener(this);

        // Logged in onCreateView, so it fires each time the view is created, not once per fragment
        // instance.
        Analytics.logEvent(AnalyticsEvent.SECOND_UPSELL_AGREEMENT_SCREEN__ON_OPEN);

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        registerCallback(this);

        if (showErrorOnResume) {
            // The flag is cleared before the dialog is shown, so one stored error does not bring
            // up a dialog on every later resume.
            showErrorOnResume = false;
            showErrorDialog();
        }
    }

    @Override
    public void onLoaded(PremiumFeatureManager store)
    {
        updatePriceText(store);
    }

    @Override
    public void onFailed()
    {

    }

    private void updatePriceText(PremiumFeatureManager purchaseStore)
    {
        PlanType plan;
        SkuDetails product;

        // The same current-then-legacy lookup as the agreement screen. When neither plan has
        // details, the license text keeps its layout value.
        plan = PlanType.PREMIUM_VPN_1MONTH;
        product = purchaseStore.getSkuDetails(plan);

        if (product == null) {
            plan = PlanType.LEGACY_PREMIUM_1MONTH;
            product = purchaseStore.getSkuDetails(plan);
        }

        if (product != null) {
            licenseAgreementView.setText(HtmlCompat.fromHtml(getString(R.string.onboarding_screen_terms_details,
                    new Object[]{formatPlanPrice(product, plan.months)})));
        }
    }

    private void registerCallback(BillingManager.ProductsLoadListener productsLoadListener)
    {
        BillingManager.getInstance().loadProductDetails(productsLoadListener);
    }

    private String formatPlanPrice(SkuDetails product, int months)
    {
        return getResources().getQuantityString(R.plurals.accept_terms_plan, months, months, PriceFormatter.format(product));
    }

    @Override
    public void onCancelled()
    {
        // Only the button is restored; the screen and the price text stay as they are, so the user
        // can try again.
        buyButton.setEnabled(true);
    }

    @Override
    public void onError()
    {
        buyButton.setEnabled(true);
        // The dialog shows now only when isResumed() holds. Otherwise it waits for onResume through
        // showErrorOnResume.
        if (isResumed()) {
            showErrorDialog();
        } else {
            showErrorOnResume = true;
        }
    }

    @Override
    public void onPurchased()
    {
        Bundle params = new Bundle();
        // Logged as IN_PURCHASE_2 with the current tier under "plan", before premium mode is
        // applied.
        params.putString("plan", String.valueOf(BillingManager.getInstance().getSubscriptionTier()));
        VpnAnalytics.logEventWithParams(context, ScreenEvent.IN_PURCHASE_2, params);

        finishWithPlan(VpnHelper.Mode.PREMIUM);
    }

    private void showErrorDialog()
    {
        // removeFragment is asked to drop any earlier error_dialog before a new one is shown under
        // the same tag. When the fragment is not added, no dialog appears and the error is not
        // kept.
        DialogFragment errorDialog = ErrorDialog.newInstance();

        removeFragment("error_dialog");
        if (isAdded()) {
            errorDialog.show(getParentFragmentManager(), "error_dialog");
        }
    }

    @Override
    public void onClick(View view)
    {
        view.setEnabled(false);
        // Only the license link enables its view again at once, since it leaves this fragment in
        // place. Buy waits for a billing callback to enable it, and close leaves the screen.
        switch (view.getId()) {
            case R.id.buy_button:
                Analytics.logEvent(AnalyticsEvent.SECOND_UPSELL_AGREEMENT_SCREEN__CLICK_ON_START_WITH_TRIAL);
                VpnAnalytics.logEvent(context, ScreenEvent.IN_ONBOARDING_STEP2_CLICK);
                BillingManager.getInstance().launchPurchaseFlow(requireActivity(), PlanType.PREMIUM_VPN_1MONTH, this);
                break;

            case R.id.close_button:
                Analytics.logEvent(AnalyticsEvent.SECOND_UPSELL_AGREEMENT_SCREEN__START_WITH_ADS);
                VpnAnalytics.logEvent(context, ScreenEvent.IN_ONBOARDING_STEP2_CANCEL);
                finishWithPlan(VpnHelper.Mode.FREE);
                break;

            case R.id.license_agreement:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebLinks.LICENSE.getLocalizedUrl())));
                view.setEnabled(true);
                break;
        }
    }

    private void finishWithPlan(VpnHelper.Mode plan)
    {
        // Unless isAdded() holds, neither the mode nor the navigation is applied, including after a
        // completed purchase.
        if (!isAdded()) {
            return;
        }

        // The mode is saved before the home activity is started.
        VpnHelper.setMode(context, plan);
        startActivity(new Intent(requireActivity(), VpnDisconnectedActivity.class));
        requireActivity().finish();
    }
}
