/*
 * Gives activities fragment helpers. The String overloads build the fragment from its class name
 * through the FragmentFactory, and all add and replace calls end in one commit helper that handles
 * the back stack.
 */
package com.velvitra.vpn.common;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Base of the app's activities: puts fragments into a container, tagged with their class name.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected boolean firstConnectDialogShown;

    public void addFragment(String className, int containerId, boolean addToBackStack) {
        addFragment(instantiate(className), containerId, addToBackStack);
    }

    public void addFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        // Each fragment is tagged with its class name, so two fragments of the same class share a
        // tag.
        commit(getSupportFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()), addToBackStack);
    }

    public void replaceFragment(String className, int containerId, boolean addToBackStack) {
        replaceFragment(instantiate(className), containerId, addToBackStack);
    }

    public void replaceFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        commit(getSupportFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getName()), addToBackStack);
    }

    public Fragment findFragmentById(int containerId) {
        return getSupportFragmentManager().findFragmentById(containerId);
    }

    private Fragment instantiate(String className) {
        // The default FragmentFactory needs a public no-argument constructor and throws
        // Fragment.InstantiationException otherwise.
        return getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
    }

    private void commit(FragmentTransaction transaction, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allowing state loss lets a commit made after onSaveInstanceState go through instead of
        // throwing IllegalStateException. The change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
