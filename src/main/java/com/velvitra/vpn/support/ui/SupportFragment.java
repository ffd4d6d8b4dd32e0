/*
 * Binds the support form's four fields to a SupportViewModel. The send button hands all four field
 * texts to the view model, which answers through two observed streams. Ticket states mark the
 * field that failed validation, move to the sent screen on success, or show a toast on failure.
 * Loading states show or dismiss a single progress dialog found by tag. The subject field is
 * filled from a popup list.
 */
package com.velvitra.vpn.support.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.BaseActivity;
import com.velvitra.vpn.support.widgets.SupportField;
import com.velvitra.vpn.support.widgets.SupportListPopup;

import unnamed.BaseFragment;
import unnamed.LoadingDialogFragment;
import unnamed.SupportEvent;
import unnamed.SupportViewModel;

/**
 * The support form: name, email, a subject from the list and a message, sent as a ticket.
 */
public final class SupportFragment extends BaseFragment {
    private static final String LOADING_TAG = "LoadingDialog";

    private SupportViewModel viewModel;
    private SupportField nameField;
    private SupportField emailField;
    private SupportField subjectField;
    private SupportField messageField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.support_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameField = view.findViewById(R.id.field_name);
        emailField = view.findViewById(R.id.field_email);
        subjectField = view.findViewById(R.id.field_subject);
        messageField = view.findViewById(R.id.field_message);
        ScrollView scrollView = view.findViewById(R.id.scroll_view);

        // The popup is anchored to the subject field and given the scroll view, and the picked
        // item is written back into the field.
        subjectField.setExternalClickListener(v -> {
            SupportListPopup popup = new SupportListPopup(context, subjectField, scrollView);
            popup.setItemSelectedListener(subject -> subjectField.setText(subject));
            popup.show();
        });
        // The lambda reads viewModel when the button is tapped, so it sees the instance assigned a
        // few lines below.
        view.findViewById(R.id.btn_send).setOnClickListener(v -> viewModel.onSendReportClicked(
                nameField.getText(), emailField.getText(), subjectField.getText(), messageField.getText()));

        // A new view model is built for each view, so form state does not outlive the view.
        viewModel = new SupportViewModel(context);
        // Both observers follow the view lifecycle, so they stop when the view is destroyed and
        // are attached afresh with the next view.
        viewModel.getTicketState().observe(getViewLifecycleOwner(), this::onTicketState);
        viewModel.getLoadingState().observe(getViewLifecycleOwner(), this::onLoadingState);
        viewModel.onViewCreated();
    }

    /**
     * The singleton states are compared by identity. Error alone is matched by type, so any Error
     * instance, whatever it carries, ends in the same toast as Failure.
     */
    private void onTicketState(SupportEvent.TicketState state) {
        if (state == SupportEvent.TicketState.NameRequired.INSTANCE) {
            nameField.setWarningVisible(true);
        } else if (state == SupportEvent.TicketState.EmailRequired.INSTANCE) {
            // The email field has two possible warnings, so its text is set each time before the
            // warning is shown.
            emailField.setWarning(R.string.support_email_required);
            emailField.setWarningVisible(true);
        } else if (state == SupportEvent.TicketState.EmailInvalid.INSTANCE) {
            emailField.setWarning(R.string.support_email_invalid);
            emailField.setWarningVisible(true);
        } else if (state == SupportEvent.TicketState.SubjectRequired.INSTANCE) {
            subjectField.setWarningVisible(true);
        } else if (state == SupportEvent.TicketState.MessageRequired.INSTANCE) {
            messageField.setWarningVisible(true);
        } else if (state == SupportEvent.TicketState.Success.INSTANCE) {
            // Success replaces this form in fragmentContainer with the sent screen, but only when
            // the host is a BaseActivity.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).replaceFragment(new SupportSentFragment(), R.id.fragmentContainer, false);
            }
        } else if (state == SupportEvent.TicketState.Failure.INSTANCE
                || state instanceof SupportEvent.TicketState.Error) {
            Toast.makeText(context, R.string.support_send_error, Toast.LENGTH_LONG).show();
        }
    }

    private void onLoadingState(SupportEvent.LoadingState state) {
        // The dialog is looked up by tag rather than kept in a field, so a dialog restored by the
        // fragment manager is still found and a second one is never shown.
        LoadingDialogFragment dialog = (LoadingDialogFragment) getParentFragmentManager().findFragmentByTag(LOADING_TAG);
        if (state == SupportEvent.LoadingState.Sending.INSTANCE) {
            if (dialog == null) {
                new LoadingDialogFragment().show(getParentFragmentManager(), LOADING_TAG);
            }
        } else if (dialog != null) {
            // Every state other than Sending dismisses the dialog. Allowing state loss keeps the
            // dismissal from throwing when the state arrives after the activity saved its state.
            dialog.dismissAllowingStateLoss();
        }
    }
}
