/*
 * Tracks the attached context and a paused flag through the fragment lifecycle, so isTop can tell
 * whether this fragment is the one in front. Fragment replacement is forwarded to a BaseActivity
 * host, and removal by tag goes through the parent fragment manager.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velvitra.vpn.common.BaseActivity;

/**
 * Base of the app's fragments: keeps its context and whether it is paused, and swaps fragments in
 * its activity.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs, then set to the host context.
     */
    protected Context context;
    /**
     * Starts true, so isTop is false until the first onResume.
     */
    protected boolean paused = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * True while this fragment is added and resumed, so it is the screen the user sees.
     */
    public boolean isTop() {
        return isAdded() && !paused;
    }

    public void replaceFragment(String className, int containerId, boolean addToBackStack) {
        // With any other host type the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).replaceFragment(className, containerId, addToBackStack);
        }
    }

    public void removeFragment(String tag) {
        // getParentFragmentManager throws when the fragment is not associated with a manager, so
        // the method returns early first.
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            // Allowing state loss lets the removal commit even after the activity saved its state,
            // but the removal may then be lost when that state is restored.
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
