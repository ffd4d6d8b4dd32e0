/*
 * First onboarding screen, offering a one-month premium trial alongside a dismiss button and a
 * license link. On each resume it asks BillingManager for product details, and onLoaded writes the
 * plan's price into the license text. The buy button starts the purchase flow with this fragment
 * as listener. A purchase or an error then leads through clearTrialState to the disconnected home
 * screen, while a cancel leads to the sell page instead. Dismissing sets free mode and goes home
 * the same way, and each navigating billing callback returns early unless isAdded() holds.
 */
package com.velvitra.vpn.appenter.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.velvitra.vpn.R;
import com.velvitra.vpn.common.AppInit;
import com.velvitra.vpn.common.VpnHelper;
import com.velvitra.vpn.common.WebLinks;
import com.velvitra.vpn.common.utils.HtmlCompat;
import com.velvitra.vpn.home.activities.VpnDisconnectedActivity;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.BaseFragment;
import unnamed.BillingManager;
import unnamed.PlanType;
import unnamed.PriceFormatter;
import unnamed.PremiumFeatureManager;
import unnamed.ReportEndpoint;
import unnamed.EndPointInfo;
import unnamed.ScreenEvent;
import unnamed.VpnAnalytics;

public class AgreementFragment extends BaseFragment implements View.OnClickListener, BillingManager.PurchaseListener, BillingManager.ProductsLoadListener
{
    /**
     * Kept so onResume can enable it again and updatePriceText can replace its text once prices
     * load.
     */
    private TextView licenseAgreementView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.agreement_fragment, container, false);
        v.findViewById(R.id.buy_button).setOnClickListener(this);

        licenseAgreementView = (TextView) v.findViewById(R.id.license_agreement);
        licenseAgreementView.setOnClickListener(this);

        v.findViewById(R.id.btn_close).setOnClickListener(this);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Analytics.logEvent(AnalyticsEvent.AGREEMENT_SCREEN__ON_OPEN);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The price text changes only when BillingManager answers through onLoaded, so each resume
        // can refresh it.
        registerCallback(this);
        licenseAgreementView.setEnabled(true);
    }

    @Override
    public void onCancelled()
    {
        if (!isAdded()) {
            return;
        }

        // A cancelled purchase leads to the sell page rather than home.
        openSellPage();
    }

    @Override
    public void onFailed()
    {

    }

    @Override
    public void onError()
    {
        if (!isAdded()) {
            return;
        }

        goToDisconnected();
    }

    @Override
    public void onPurchased()
    {
        if (!isAdded()) {
            return;
        }

        Bundle params = new Bundle();
        // The current subscription tier is logged as a string under "plan".
        params.putString("plan", String.valueOf(BillingManager.getInstance().getSubscriptionTier()));
        VpnAnalytics.logEventWithParams(context, ScreenEvent.IN_PURCHASE_1, params);

        goToDisconnected();
    }

    /**
     * Reached only from onCancelled. Trial state is cleared before SellPageFragment replaces this
     * screen in the same container.
     */
    private void openSellPage()
    {
        clearTrialState();
        replaceFragment(SellPageFragment.class.getName(), R.id.fragmentContainer, false);
    }

    @Override
    public void onClick(View view)
    {
        // Disabling the clicked view stops a double tap from firing twice. Only the license view
        // is enabled again, in onResume.
        view.setEnabled(false);
        switch (view.getId()) {
            case R.id.btn_close:
                VpnAnalytics.logEvent(context, ScreenEvent.IN_ONBOARDING_STEP1_CANCEL);
                Analytics.logEvent(AnalyticsEvent.AGREEMENT_SCREEN__CLICK_ON_X_TO_DISMISS);
                VpnHelper.markOnboardingShown(context);
                VpnHelper.setMode(context, VpnHelper.Mode.FREE);
                goToDisconnected();
                // goToDisconnected only starts an activity and finishes the host, so this report
                // still runs after navigation has begun.
                Analytics.report(new EndPointInfo[]{ReportEndpoint.PROFILE});
                break;

            case R.id.buy_button:
                VpnAnalytics.logEvent(context, ScreenEvent.IN_ONBOARDING_STEP1_CLICK);
                Analytics.logEvent(AnalyticsEvent.AGREEMENT_SCREEN__CLICK_ON_START_WITH_TRIAL);
                VpnHelper.markOnboardingShown(context);
                // PREMIUM_VPN_1MONTH is the plan launched even when the displayed price came from
                // the legacy fallback in updatePriceText.
                BillingManager.getInstance().launchPurchaseFlow(requireActivity(), PlanType.PREMIUM_VPN_1MONTH, this);
                Analytics.report(new EndPointInfo[]{ReportEndpoint.PROFILE});
                break;

            case R.id.license_agreement:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebLinks.LICENSE.getLocalizedUrl())));
                break;
        }
    }

    @Override
    public void onLoaded(PremiumFeatureManager store)
    {
        updatePriceText(store);
    }

    /**
     * Prefers the current one-month plan and asks for the legacy one only when the store has no
     * details for it. If neither is found, the text stays as the layout set it. The plan's months
     * value picks the plural form and is also its first format argument, before the formatted
     * price; for example, months 1 gives the singular wording with 1 and that price.
     */
    private void updatePriceText(PremiumFeatureManager purchaseStore)
    {
        PlanType plan;
        SkuDetails product;

        plan = PlanType.PREMIUM_VPN_1MONTH;
        product = purchaseStore.getSkuDetails(plan);

        if (product == null) {
            plan = PlanType.LEGACY_PREMIUM_1MONTH;
            product = purchaseStore.getSkuDetails(plan);
        }

        if (product != null) {
            // The string resource is parsed as HTML, so its markup becomes styled text in the
            // view.
            licenseAgreementView.setText(HtmlCompat.fromHtml(getString(R.string.onboarding_screen_terms_details,
                    new Object[]{formatPlanPrice(product, plan.months)})));
        }
    }

    private void registerCallback(BillingManager.ProductsLoadListener productsLoadListener)
    {
        // The listener passed here is the one that receives onLoaded.
        BillingManager.getInstance().loadProductDetails(productsLoadListener);
    }

    private String formatPlanPrice(SkuDetails product, int months)
    {
        return getResources().getQuantityString(R.plurals.accept_terms_plan, months, months, PriceFormatter.format(product));
    }

    private void clearTrialState()
    {
        // Runs before both the sell page swap and the move home, so every navigating path here
        // applies onAcceptedTerms.
        AppInit.instance.onAcceptedTerms(requireActivity().getApplication());
    }

    /**
     * Finishing the host activity removes the onboarding screens, so Back from home does not
     * return to them.
     */
    private void goToDisconnected()
    {
        clearTrialState();
        startActivity(new Intent(requireActivity(), VpnDisconnectedActivity.class));
        requireActivity().finish();
    }
}
