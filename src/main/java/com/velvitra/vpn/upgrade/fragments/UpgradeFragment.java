/*
 * Shows the upgrade plans and starts a purchase for the one the user picks. ButterKnife binding
 * fills the view fields, and the buy button stays disabled until onResume's product request calls
 * back onLoaded. onLoaded stores the presenter, and updatePrices writes each plan's prices and
 * savings, enabling the button once any plan is bound. Radio clicks keep mRadioButtonSelected
 * current, and onBuyClick maps it to a PlanType for the billing purchase flow. Billing callbacks
 * then log analytics or show an error dialog; on success they set RESULT_OK and finish the
 * activity, which otherwise returns RESULT_CANCELED.
 */
package com.velvitra.vpn.upgrade.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.android.billingclient.api.SkuDetails;
import com.velvitra.vpn.R;
import com.velvitra.vpn.common.WebLinks;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.BaseFragment;
import unnamed.BillingManager;
import unnamed.ErrorDialog;
import unnamed.NavigationSource;
import unnamed.PlanType;
import unnamed.PremiumFeatureManager;
import unnamed.ScreenEvent;
import unnamed.VpnAnalytics;

public class UpgradeFragment extends BaseFragment
        implements BillingManager.ProductsLoadListener, BillingManager.PurchaseListener {
    protected AppCompatButton mPurchaseButton;

    /**
     * Holds the one checked plan button; the binding first sets it to plan3, and
     * onRadioButtonClick replaces it.
     */
    protected AppCompatRadioButton mRadioButtonSelected;

    protected TextView mLicenseAgreement;

    protected TextView mPricePlan1;

    protected TextView mPricePlan2;

    protected TextView mMonthlyPricePlan2;

    protected TextView mSavePlan2;

    protected TextView mPricePlan3;

    protected TextView mMonthlyPricePlan3;

    protected TextView mSavePlan3;

    /**
     * Stays null until onLoaded, and updatePrices reads it, so prices can only be bound after that
     * callback.
     */
    private PremiumFeatureManager presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.upgrade_fragment, container, false);

        ButterKnife.bind(this, view);

        // Stays disabled until updatePrices binds at least one plan, so a purchase cannot start
        // before any price is shown.
        mPurchaseButton.setEnabled(false);
        // Sets the default result, so leaving the screen in any way other than a completed
        // purchase reports cancellation; onPurchased overrides it with RESULT_OK.
        requireActivity().setResult(Activity.RESULT_CANCELED);

        trackImpression();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes purchases and requests product details again, so prices are
        // rebound whenever the screen comes back.
        BillingManager.getInstance().refreshPurchases();
        addPurchaseListener(this);
    }

    @Override
    public void onCancelled() {
        // A cancelled purchase flow counts as a fresh impression of the upgrade screen.
        trackImpression();
    }

    @Override
    public void onError() {
        // The impression and dialog happen only while the fragment is not paused, top-most,
        // attached, not being removed and visible; in any other state the error passes with no
        // effect.
        if (!paused && isTop() && !isDetached() && !isRemoving() && isVisible()) {
            trackImpression();
            ErrorDialog.newInstance().show(getParentFragmentManager(), "error");
        }
    }

    @Override
    public void onPurchased() {
        // A purchase reported while another screen is on top is ignored, leaving the result
        // canceled and the activity open.
        if (!isTop()) return;
        Bundle parameters = new Bundle();
        parameters.putString("plan", String.valueOf(getSelectedPlanCode()));
        parameters.putString("navigation_source", getNavigationSource());
        VpnAnalytics.logEventWithParams(context, ScreenEvent.IN_PURCHASE_3, parameters);
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void onFailed() {

    }

    protected void onBuyClick() {
        trackStartFreeTrialClick();
        startPurchase();
    }

    private void startPurchase() {
        Bundle parameters = new Bundle();
        parameters.putString("navigation_source", getNavigationSource());
        VpnAnalytics.logEventWithParams(context, ScreenEvent.IN_UPGRADE_CLICK, parameters);

        PlanType type;

        // Any id other than plan2 or plan3 falls back to the one-month plan, the same default
        // getSelectedPlanCode uses.
        switch (mRadioButtonSelected.getId()) {
            case R.id.plan1:
            default:
                type = PlanType.PREMIUM_VPN_1MONTH;
                break;
            case R.id.plan2:
                type = PlanType.PREMIUM_VPN_6MONTH;
                break;
            case R.id.plan3:
                type = PlanType.PREMIUM_VPN_12MONTH;
                break;
        }
        BillingManager.getInstance().launchPurchaseFlow(requireActivity(), type, this);
    }

    protected void onLicenseAgreementClick() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebLinks.LICENSE.getLocalizedUrl())));
    }

    private void trackImpression() {
        Bundle parameters = new Bundle();
        parameters.putString("navigation_source", getNavigationSource());
        VpnAnalytics.logEventWithParams(context, ScreenEvent.IN_UPGRADE_IMPRESSION, parameters);
    }

    private void trackStartFreeTrialClick() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("plan", getSelectedPlanCode());
        Analytics.logEvent(AnalyticsEvent.UPGRADE__CLICK_ON_START_FREE_TRIAL, parameters);
    }

    @Optional
    protected void onRadioButtonClick(AppCompatRadioButton radioButton) {
        // Clicking the already-selected button returns early, so it stays checked instead of being
        // unchecked.
        if (mRadioButtonSelected == radioButton) {
            return;
        }
        // The buttons are kept mutually exclusive here: the previous one is unchecked before the
        // clicked one becomes the selection.
        mRadioButtonSelected.setChecked(false);
        mRadioButtonSelected = radioButton;
        mRadioButtonSelected.setChecked(true);
    }

    /**
     * Requests product details from the billing manager, which reports back to the given listener
     * through onLoaded.
     */
    private void addPurchaseListener(BillingManager.ProductsLoadListener productsLoadListener) {
        BillingManager.getInstance().loadProductDetails(productsLoadListener);
    }

    @Override
    public void onLoaded(PremiumFeatureManager presenter) {
        this.presenter = presenter;
        updatePrices();
    }

    private void bindPlanPrices(TextView planPrice, TextView monthlyPrice, TextView planSave, SkuDetails sku,
                                SkuDetails base, int monthFactor, int saveMoney, String star) {
        // A plan without details leaves its views untouched.
        if (null == sku) return;

        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(sku.c()));
        // Amounts are truncated, not rounded, so 5.995 shows as 5.99 in the currency's format.
        format.setRoundingMode(RoundingMode.DOWN);
        format.setMaximumFractionDigits(2);

        // Price amounts are given in micro-units
        planPrice.setText(String.format("%1$s%2$s", format.format(sku.b() / 1000000D), star));

        // Spreads the b() value over the plan's months, still in the same million-scaled units;
        // for example 35,940,000 over 6 months gives 5,990,000.
        double monthly = (float) sku.b() / monthFactor;

        if (null != monthlyPrice) {
            monthlyPrice.setText(getString(R.string.upgrade_monthly_price, star, format.format(monthly / 1000000), monthFactor));
        }

        if (null != planSave) {
            if (null != base) {
                Resources res = context.getResources();
                // Savings are measured against the first bound plan (base). With a base b() of
                // 9,990,000 and a monthly figure of 5,990,000, this gives (1 - 0.5996) * 100 ≈
                // 40.04, cast down to 40. A result of zero or less hides the label.
                double savePercentage = (1.0 - monthly / base.b()) * 100F;
                long roundedPercentage = (long) savePercentage;
                if (roundedPercentage > 0) {
                    planSave.setText(res.getString(saveMoney, roundedPercentage));
                } else {
                    planSave.setVisibility(View.INVISIBLE);
                }
            } else {
                planSave.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updatePrices() {
        List<String> plans = presenter.getSkus();
        List<TextView> views = Arrays.asList(mPricePlan1, mPricePlan2, mPricePlan3);
        // Only plans 2 and 3 have monthly and savings views; the null entries make bindPlanPrices
        // skip those for the first plan, so index 0 of saveMoneyTexts is never read.
        List<TextView> monthly = Arrays.asList(null, mMonthlyPricePlan2, mMonthlyPricePlan3);
        List<TextView> savings = Arrays.asList(null, mSavePlan2, mSavePlan3);
        List<Integer> saveMoneyTexts = Arrays.asList(0, R.string.upgrade_save_money_plan2, R.string.upgrade_save_money_plan3_value);

        // Each bound plan gets one more asterisk than the previous bound plan: "", "*", "**". A
        // skipped plan therefore shifts the marks on the plans after it.
        String stars = "";
        SkuDetails base = null;
        for (int i = 0; i < plans.size(); i++) {
            String plan = plans.get(i);
            // Views are matched by position in getSkus, so that list must hold at most three
            // entries, in plan1, plan2, plan3 order.
            SkuDetails price = presenter.getSkuDetails(presenter.findPlan(plan));
            PlanType planType = presenter.findPlan(plan);
            if (price != null && planType != null) {
                bindPlanPrices(views.get(i), monthly.get(i), savings.get(i), price, base,
                        planType.months, saveMoneyTexts.get(i), stars);
                stars += "*";
                // The first plan with details becomes the base for every later savings figure.
                if (base == null) {
                    base = price;
                }
            }
        }

        // base is non-null exactly when at least one plan was bound.
        mPurchaseButton.setEnabled(base != null);
    }

    private String getNavigationSource() {
        NavigationSource navigationSource = NavigationSource.UNKNOWN;

        // When another screen is on top, the source is reported as "unknown" without reading the
        // activity intent.
        if (!isTop()) {
            return navigationSource.name().toLowerCase(Locale.ROOT);
        }

        Intent intent = requireActivity().getIntent();
        // A missing intent or extra keeps UNKNOWN. The enum name is lower-cased with Locale.ROOT,
        // so the result does not depend on the device language.
        if (intent != null && intent.hasExtra("navigation_source")) {
            navigationSource = (NavigationSource) intent.getSerializableExtra("navigation_source");
        }

        return navigationSource.name().toLowerCase(Locale.ROOT);
    }

    private int getSelectedPlanCode() {
        int plan;

        // Reports the months value of the selected PlanType as the plan code, defaulting to the
        // one-month plan like startPurchase.
        switch (mRadioButtonSelected.getId()) {
            case R.id.plan2:
                plan = PlanType.PREMIUM_VPN_6MONTH.months;
                break;
            case R.id.plan3:
                plan = PlanType.PREMIUM_VPN_12MONTH.months;
                break;
            case R.id.plan1:
            default:
                plan = PlanType.PREMIUM_VPN_1MONTH.months;
                break;
        }

        return plan;
    }
}
