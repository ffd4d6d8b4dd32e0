/*
 * Checks the notification-filter content provider through the ContentResolver. NotificationData
 * rows are inserted, read back, updated and deleted by selection. A second Blacklist insert for
 * the same package replaces the first row. An unknown table path yields a null cursor. Every read
 * goes through read().
 */
package com.velvitra.notificationfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: NotificationData and Blacklist rows through the notification-filter provider's URIs. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFilterProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * Base URI from the app's package name plus the fixed authority suffix; the trailing slash
     * lets a table name be appended directly.
     */
    private final String authority = "content://" + RuntimeEnvironment.getApplication().getPackageName() + ".notificationfilter.authority/";

    private String read(Uri uri, String column, String selection, String arg) {
        // Queries one column with one selection argument and returns the first row's value, or
        // null when no row matches. The try-with-resources block closes the cursor.
        try (Cursor cursor = resolver.query(uri, new String[]{column}, selection, new String[]{arg}, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void rowsAreInsertedQueriedUpdatedAndDeleted() {
        Uri data = Uri.parse(authority + "NotificationData");
        ContentValues notification = new ContentValues();
        notification.put("key", "0|com.example.chat|1");
        notification.put("package", "com.example.chat");
        notification.put("title", "New message");
        // A non-null row URI means the insert succeeded.
        assertTrue(resolver.insert(data, notification) != null);
        assertEquals("New message", read(data, "title", "key=?", "0|com.example.chat|1"));

        ContentValues changed = new ContentValues();
        changed.put("title", "2 new messages");
        // The update selects by package rather than by key; exactly one row matches.
        assertEquals(1, resolver.update(data, changed, "package=?", new String[]{"com.example.chat"}));
        assertEquals("2 new messages", read(data, "title", "key=?", "0|com.example.chat|1"));
        assertEquals(1, resolver.delete(data, "key=?", new String[]{"0|com.example.chat|1"}));
        assertNull(read(data, "title", "key=?", "0|com.example.chat|1"));

        Uri blacklist = Uri.parse(authority + "Blacklist");
        ContentValues blocked = new ContentValues();
        blocked.put("package", "com.example.games");
        blocked.put("block_count", 1);
        resolver.insert(blacklist, blocked);
        blocked.put("block_count", 2);
        // Same package with block_count 2: the provider replaces the row instead of adding a
        // second one.
        resolver.insert(blacklist, blocked);
        // Values come back as strings, so the count compares as "2".
        assertEquals("2", read(blacklist, "block_count", "package=?", "com.example.games"));
        // Deleting every Blacklist row removes exactly one, which confirms the two inserts left a
        // single row.
        assertEquals(1, resolver.delete(blacklist, null, null));

        // An unrecognised path gives a null cursor instead of an exception.
        assertNull(resolver.query(Uri.parse(authority + "Unknown"), null, null, null, null));
    }
}
