/*
 * Wires UpgradeFragment to its inflated layout. It assigns the view fields from required ids and
 * attaches debounced click listeners that call the fragment's buy, license and plan-selection
 * methods. plan3 is both required and the initial mRadioButtonSelected, while plan1 and plan2 are
 * looked up optionally and get a listener only when the layout has them. A missing required view,
 * or one of the wrong type, throws during binding.
 */
package com.velvitra.vpn.upgrade.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;

import com.velvitra.vpn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpgradeFragment_ViewBinding implements Unbinder {
  public UpgradeFragment_ViewBinding(final UpgradeFragment target, View source) {
    // findRequiredViewAsType fails with the quoted field name in its message if the id is absent
    // or the view has another type.
    target.mPricePlan1 = Utils.findRequiredViewAsType(source, R.id.txt_price_plan1, "field 'mPricePlan1'", TextView.class);
    target.mPricePlan2 = Utils.findRequiredViewAsType(source, R.id.txt_price_plan2, "field 'mPricePlan2'", TextView.class);
    target.mMonthlyPricePlan2 = Utils.findRequiredViewAsType(source, R.id.txt_month_plan2, "field 'mMonthlyPricePlan2'", TextView.class);
    target.mSavePlan2 = Utils.findRequiredViewAsType(source, R.id.txt_save_plan2, "field 'mSavePlan2'", TextView.class);
    target.mPricePlan3 = Utils.findRequiredViewAsType(source, R.id.txt_price_plan3, "field 'mPricePlan3'", TextView.class);
    target.mMonthlyPricePlan3 = Utils.findRequiredViewAsType(source, R.id.txt_month_plan3, "field 'mMonthlyPricePlan3'", TextView.class);
    target.mSavePlan3 = Utils.findRequiredViewAsType(source, R.id.txt_save_plan3_value, "field 'mSavePlan3'", TextView.class);
    View view;
    // The buy button is looked up once and used both for the field and for its click listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mPurchaseButton' and method 'onBuyClick'");
    target.mPurchaseButton = Utils.castView(view, R.id.btn_buy, "field 'mPurchaseButton'", AppCompatButton.class);
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not start two purchase flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    // Binding plan3 here makes it the selected plan before any click, so startPurchase and
    // getSelectedPlanCode start from the twelve-month type.
    view = Utils.findRequiredView(source, R.id.plan3, "field 'mRadioButtonSelected'");
    target.mRadioButtonSelected = Utils.castView(view, R.id.plan3, "field 'mRadioButtonSelected'", AppCompatRadioButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to AppCompatRadioButton and fails with a message naming
        // doClick and onRadioButtonClick if it is another type.
        target.onRadioButtonClick(
          Utils.castParam(v, "doClick", 0, "onRadioButtonClick", 0, AppCompatRadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.license_agreement, "field 'mLicenseAgreement' and method 'onLicenseAgreementClick'");
    target.mLicenseAgreement = Utils.castView(view, R.id.license_agreement, "field 'mLicenseAgreement'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLicenseAgreementClick();
      }
    });
    // plan1 and plan2 use plain findViewById, so layouts without them still bind; those plans then
    // simply cannot be selected.
    view = source.findViewById(R.id.plan1);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRadioButtonClick(
            Utils.castParam(v, "doClick", 0, "onRadioButtonClick", 0, AppCompatRadioButton.class));
        }
      });
    }
    view = source.findViewById(R.id.plan2);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRadioButtonClick(
            Utils.castParam(v, "doClick", 0, "onRadioButtonClick", 0, AppCompatRadioButton.class));
        }
      });
    }
  }

  @Override
  public void unbind() {
  }
}
