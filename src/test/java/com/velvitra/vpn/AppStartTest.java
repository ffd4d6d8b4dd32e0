/*
 * Launches the app as the launcher would and follows it screen by screen for a set time. runApp
 * builds AppEnterActivity from the launch intent. Every 250 ms of main-looper time it builds any
 * activity the app started and records a description of the newest one. describe() puts the
 * activity class, its fragments, its finished state and its visible texts on one line, so a change
 * to any of them counts as a new screen.
 */
package com.velvitra.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velvitra.vpn.appenter.activities.AppEnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * J1: the host creates the application and launches the launcher activity; each screen reached
 * is printed. This is also the README's start command, with the stand-in servers running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshInstallShowsSplashThenAgreement() throws IOException {
        // Ten seconds gives 40 steps of 250 ms.
        List<String> screens = runApp(Duration.ofSeconds(10));
        // Entry 0 is the launcher activity itself, so the next recorded screen must be
        // SplashActivity.
        assertEquals("SplashActivity", screens.get(1).split(" ")[0]);
        // The second token of the last screen is its first fragment's name, or the start of the
        // text list when the activity has no fragments.
        assertEquals("AgreementFragment", screens.get(screens.size() - 1).split(" ")[1]);
    }

    /** Starts the launcher and follows the activities it opens, printing each screen. */
    static List<String> runApp(Duration runFor) throws IOException {
        StandInServer.start();
        List<String> screens = new ArrayList<>();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume, so its views and fragments
        // exist before describe() reads them.
        Activity activity = Robolectric.buildActivity(AppEnterActivity.class, launcher).setup().get();
        screens.add(print(activity));
        // The time counted here is main-looper time advanced by idleFor, not wall-clock time.
        for (long waited = 0; waited < runFor.toMillis(); waited += 250) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only intents naming a component are followed; implicit ones are skipped.
            if (next != null && next.getComponent() != null) {
                // Earlier activities are left as they are; only the newest one is described from
                // then on.
                activity = Robolectric.buildActivity(asActivity(next), next).setup().get();
                screens.add(print(activity));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            String shown = describe(activity);
            // A description is added only when it differs from the last one recorded, so quiet
            // steps add nothing.
            if (!shown.equals(screens.get(screens.size() - 1))) {
                screens.add(print(activity));
            }
        }
        return screens;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> asActivity(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Turns the checked lookup failure into an unchecked one so runApp stops on an unknown
            // class.
            throw new IllegalStateException(e);
        }
    }

    private static String print(Activity activity) {
        String screen = describe(activity);
        System.out.println("Screen: " + screen);
        return screen;
    }

    private static String describe(Activity activity) {
        // For example, a FragmentActivity showing one fragment and no visible text is described as
        // "SplashActivity SomeFragment []".
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                screen.append(' ').append(fragment.getClass().getSimpleName());
            }
        }
        if (activity.isFinishing()) {
            screen.append(" (finished)");
        }
        List<String> texts = new ArrayList<>();
        // Walks the whole window from the decor view, depth first, so texts appear in layout
        // order.
        collectTexts(activity.getWindow().getDecorView(), texts);
        return screen.append(' ').append(texts).toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children, since none of them
        // are on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels don't change a description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
