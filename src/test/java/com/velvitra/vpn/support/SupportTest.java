/*
 * Robolectric tests of the support form in SupportActivity. They fill its fields, pick a subject
 * from the popup and press send, then check three things: the warning shown per field, the request
 * held by Support's request provider, and the screen shown afterwards. Each test gets its own
 * resumed activity. tickets() reads the provider's shared list, so tests compare its size before
 * and after. settle() interleaves real sleeps with main-looper time, because sending finishes on a
 * background thread before the form reacts. One test re-initializes the Zendesk SDK with empty
 * settings before sending and expects the failure toast instead of the sent screen.
 */
package com.velvitra.vpn.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvitra.vpn.R;
import com.velvitra.vpn.support.ui.SupportActivity;
import com.velvitra.vpn.support.ui.SupportSentFragment;
import com.velvitra.vpn.support.widgets.SupportField;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;
import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.Support;

/** J18: the support form, its checks, the ticket sent to the support service, the sent screen. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    /**
     * JUnit builds a new test instance for every test, so each test starts with a freshly set-up,
     * resumed activity.
     */
    private final SupportActivity screen = Robolectric.buildActivity(SupportActivity.class).setup().get();

    private SupportField field(int id) {
        return screen.findViewById(id);
    }

    private void send(String name, String email, boolean subject, String message) {
        field(R.id.field_name).setText(name);
        field(R.id.field_email).setText(email);
        field(R.id.field_message).setText(message);
        // The subject is cleared on every call, so a subject picked in an earlier case of the
        // validation loop does not carry over into a case that leaves it unpicked.
        field(R.id.field_subject).setText("");
        if (subject) {
            field(R.id.field_subject).findViewById(R.id.hit_area).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView subjects = popup.getContentView().findViewById(R.id.list_view);
            // Picks position 1 with no view and id 0. In the complete-form test this position
            // yields the subject "Subscription and payment".
            subjects.performItemClick(null, 1, 0);
            assertFalse(popup.isShowing());
        }
        screen.findViewById(R.id.btn_send).performClick();
    }

    /** Lets the ticket's background work and the main looper run until the form settles. */
    private void settle() throws InterruptedException {
        // 100 rounds of 20 ms sleep plus 20 ms of looper time give about 2 s of each.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private boolean warned(int id) {
        // A field counts as warned only while its warning layout is VISIBLE; hidden or gone both
        // read as false.
        return field(id).findViewById(R.id.warning_layout).getVisibility() == View.VISIBLE;
    }

    private List<Request> tickets() {
        return Support.INSTANCE.provider().requestProvider().getRequests();
    }

    @Test
    public void completeFormIsSentAndSentScreenShows() throws InterruptedException {
        // The new request is looked up at index before, so requests the provider already held do
        // not matter.
        int before = tickets().size();
        send("Ana", "ana@example.com", true, "It does not connect");
        settle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SupportSentFragment);
        assertFalse(screen.getSupportActionBar().isShowing());

        Request ticket = tickets().get(before);
        assertEquals("Subscription and payment", ticket.getSubject());
        assertEquals("It does not connect", ticket.getDescription());
        assertEquals("ana@example.com", ticket.getRequesterEmail());
        List<Object> values = new ArrayList<>();
        // The name has no property of its own on the request. It is expected among the custom
        // field values, so all of those values are collected and searched.
        for (CustomField field : ticket.getCreateRequest().getCustomFields()) {
            values.add(field.getValue());
        }
        assertTrue(values.contains("Ana"));
        assertTrue(ticket.getCreateRequest().getTags().contains(screen.getPackageName()));

        screen.findViewById(R.id.btn_finish).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachMissingOrInvalidFieldShowsItsOwnErrorAndSendsNothing() {
        int before = tickets().size();
        // Each row gives the name, the email, whether a subject is picked, the message, and the
        // field that must warn. "ana@" has no domain, and a message of a single space counts as
        // missing.
        Object[][] cases = {
                {"", "ana@example.com", true, "text", R.id.field_name},
                {"Ana", "", true, "text", R.id.field_email},
                {"Ana", "ana@", true, "text", R.id.field_email},
                {"Ana", "ana@example.com", false, "text", R.id.field_subject},
                {"Ana", "ana@example.com", true, " ", R.id.field_message},
        };
        for (Object[] form : cases) {
            send((String) form[0], (String) form[1], (Boolean) form[2], (String) form[3]);
            assertTrue(warned((Integer) form[4]));
            field((Integer) form[4]).setFocusedState();
        }
        // The email warning still holds the invalid-address text from the "ana@" case, the last
        // case that failed on that field.
        assertEquals(screen.getString(R.string.support_email_invalid),
                ((android.widget.TextView) field(R.id.field_email).findViewById(R.id.warning)).getText().toString());
        // None of the five failing cases added a request.
        assertEquals(before, tickets().size());
    }

    @Test
    public void serviceFailureShowsTheError() throws InterruptedException {
        Zendesk.INSTANCE.init(screen, "", "", "");
        send("Ana", "ana@example.com", true, "It does not connect");
        settle();
        // The failure shows as a toast, and the form stays in place instead of switching to the
        // sent screen.
        assertEquals(screen.getString(R.string.support_send_error), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SupportSentFragment);
    }
}
