/*
 * Shows the loading layout in a title-less dialog on a transparent window that neither a back
 * press nor an outside touch can dismiss.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvitra.vpn.R;

public class LoadingDialogFragment extends DialogFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		requireDialog().setCanceledOnTouchOutside(false);
		requireDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		View view = inflater.inflate(R.layout.loading_fragment, container);
		// setCancelable(false) also blocks the back press; setCanceledOnTouchOutside only covers
		// taps outside.
		setCancelable(false);

		return view;
	}
}
