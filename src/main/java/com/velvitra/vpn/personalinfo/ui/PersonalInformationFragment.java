package com.velvitra.vpn.personalinfo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.velvitra.vpn.R;
import com.velvitra.vpn.support.ui.SupportActivity;

import java.util.HashMap;

import unnamed.BaseFragment;
import com.velvitra.vpn.common.utils.HtmlCompat;
import unnamed.LiveEventConsumerKt;
import unnamed.PersonalInformationViewModel;
import unnamed.TrackingState;
import unnamed.ViewVisibility;
import unnamed.Metadata;
import kotlin.Unit;

@Metadata(d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0006\u001a\u00020\u0007H\u0002J\b\u0010\b\u001a\u00020\u0007H\u0016J\b\u0010\t\u001a\u00020\u0007H\u0016J&\u0010\n\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\f\u001a\u00020\r2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0016J\u001a\u0010\u0012\u001a\u00020\u00072\u0006\u0010\u0013\u001a\u00020\u000b2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0016J\b\u0010\u0014\u001a\u00020\u0007H\u0002J\b\u0010\u0015\u001a\u00020\u0007H\u0002J\b\u0010\u0016\u001a\u00020\u0007H\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lcom/velvitra/vpn/personalinfo/ui/PersonalInformationFragment;", "Lcom/velvitra/vpn/common/fragments/BaseFragment;", "Lcom/velvitra/vpn/personalinfo/ui/DontTrackMeBottomSheetDialog$DontTrackMeDialogListener;", "()V", "viewModel", "Lcom/velvitra/vpn/personalinfo/presentation/PersonalInformationViewModel;", "initViewModel", "", "onCancel", "onConfirm", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "setupLayoutForTrackChecked", "setupLayoutForTrackUnchecked", "showConfirmationBottomDialog", "dfndr_vpn_release"}, mv = {1, 1, 16})
public final class PersonalInformationFragment extends BaseFragment implements DontTrackMeBottomSheetDialog.DontTrackMeDialogListener {
    private PersonalInformationViewModel viewModel;
    private HashMap findViewCache;

    private final void setupLayoutForTrackChecked() {
        RelativeLayout trackerLayout = (RelativeLayout) findCachedViewById(R.id.personal_information_tracker_layout);
        ViewVisibility.show(trackerLayout);
        SwitchCompat dontTrackMeSwitch = (SwitchCompat) findCachedViewById(R.id.switch_dont_track_me);
        ViewVisibility.hide(dontTrackMeSwitch);
        TextView doNotTrackMeText = (TextView) findCachedViewById(R.id.text_view_do_not_track_me);
        ViewVisibility.show(doNotTrackMeText);
        TextView contractText = (TextView) findCachedViewById(R.id.text_view_personal_information_contract);
        String details = getString(R.string.personal_information_details);
        contractText.setText(HtmlCompat.fromHtml(details));
        TextView supportText = (TextView) findCachedViewById(R.id.personal_info_support);
        String supportContact = getString(R.string.personal_information_support_contact);
        supportText.setText(HtmlCompat.fromHtml(supportContact));
    }

    private final void setupLayoutForTrackUnchecked() {
        RelativeLayout trackerLayout = (RelativeLayout) findCachedViewById(R.id.personal_information_tracker_layout);
        ViewVisibility.show(trackerLayout);
        SwitchCompat dontTrackMeSwitch = (SwitchCompat) findCachedViewById(R.id.switch_dont_track_me);
        ViewVisibility.show(dontTrackMeSwitch);
        TextView doNotTrackMeText = (TextView) findCachedViewById(R.id.text_view_do_not_track_me);
        ViewVisibility.hide(doNotTrackMeText);
        SwitchCompat switchToReset = (SwitchCompat) findCachedViewById(R.id.switch_dont_track_me);
        switchToReset.setChecked(false);
        TextView contractText = (TextView) findCachedViewById(R.id.text_view_personal_information_contract);
        String details = getString(R.string.personal_information_details);
        contractText.setText(HtmlCompat.fromHtml(details));
        TextView supportText = (TextView) findCachedViewById(R.id.personal_info_support);
        String supportContact = getString(R.string.personal_information_support_contact);
        supportText.setText(HtmlCompat.fromHtml(supportContact));
    }

    private final void showConfirmationBottomDialog() {
        DontTrackMeBottomSheetDialog dialog = new DontTrackMeBottomSheetDialog();
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), "DontTrackMeDialog");
    }

    @Override
    public void onCloseClicked() {
        viewModel.onDialogCancelled();
    }

    @Override
    public void onOkClicked() {
        viewModel.onDialogConfirmed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.personal_information_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((SwitchCompat) findCachedViewById(R.id.switch_dont_track_me)).setOnClickListener(
                clickedView -> viewModel.onSwitchClicked());
        ((TextView) findCachedViewById(R.id.personal_info_support)).setOnClickListener(
                clickedView -> viewModel.onSupportClicked());
        observeViewModel();
        viewModel.loadTrackingState();
    }

    private final void observeViewModel() {
        Context context = requireContext();
        this.viewModel = new PersonalInformationViewModel(context);
        LiveEventConsumerKt.observe(this, viewModel.getEvents(), event -> {
            if (event.equals(TrackingState.ShowConfirmationDialog.INSTANCE)) {
                showConfirmationBottomDialog();
            } else if (event.equals(TrackingState.OpenSupport.INSTANCE)) {
                startActivity(new Intent(requireContext(), SupportActivity.class));
            } else if (event.equals(TrackingState.TrackUnchecked.INSTANCE)) {
                setupLayoutForTrackUnchecked();
            } else if (event.equals(TrackingState.TrackChecked.INSTANCE)) {
                setupLayoutForTrackChecked();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    // Looks a view up in the fragment's layout once and keeps it for later calls
    public View findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = (View) findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    public void clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
