package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvitra.vpn.R;

/**
 * Loading dialog that stays up until code closes it, since outside touches do not dismiss it.
 */
public class LoadingDialogFragment extends DialogFragment {
	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		a(1, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Touches outside the dialog do not dismiss it.
		x0().setCanceledOnTouchOutside(false);
		// A transparent window background means only the inflated loading layout shows.
		x0().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		View view = inflater.inflate(R.layout.loading_fragment, container);
		i(false);

		return view;
	}
}
