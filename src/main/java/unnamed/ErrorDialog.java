/*
 * A dialog fragment that shows the app name as its title and a purchase-error message with one OK
 * button; newInstance just creates it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velvitra.vpn.R;

/**
 * Tells the user the purchase could not be completed.
 */
public class ErrorDialog extends DialogFragment {

    public static DialogFragment newInstance() {
        return new ErrorDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null button listener, OK only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.purchase_error)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
