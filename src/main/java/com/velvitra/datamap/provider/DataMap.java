/*
 * A typed key/value store on top of the content provider, where every value is saved as a string
 * in one DataEntry row under its unique key. Booleans, numbers and serialized objects all go
 * through putString and getString. Those, like remove, first delete rows whose expiry has passed,
 * so expired keys read as absent. Failures are caught and reported as false or null.
 */
package com.velvitra.datamap.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DataMap {

    /**
     * Falls back only when getString returns null, which covers a missing key, an expired key, a
     * failed query and a stored null value.
     */
    private static String getStringOr(Context context, String key, String defaultValue) {
        String stringValue = getString(context, key);
        if (stringValue == null) {
            return defaultValue;
        }
        return stringValue;
    }

    /**
     * Returns true only when a row matching the key was deleted; a missing key and any provider
     * failure both give false.
     */
    public static boolean remove(Context context, String key) {
        purgeExpired(context);
        ContentResolver resolver;
        int affectedRows = 0;
        try {
            resolver = context.getContentResolver();
            String[] selectionArgs = {key};
            affectedRows = resolver.delete(
                    DataEntry.getUri(context),
                    DataEntry.COLUMN_NAMES[0] + " = ?",
                    selectionArgs);
        } catch (Exception ignored) {
            return false;
        }

        return affectedRows > 0;
    }

    public static boolean putBoolean(Context context, String key, Boolean value, Long ttl) {
        return putString(context, key, String.valueOf(value), ttl);
    }

    public static boolean putBoolean(Context context, String key, Boolean value) {
        return putBoolean(context, key, value, (long) 0);
    }

    /**
     * parseBoolean yields true only for "true", ignoring case, so a null default becomes "null"
     * and reads as false.
     */
    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        return Boolean.parseBoolean(getStringOr(context, key, String.valueOf(defaultValue)));
    }

    public static Boolean getBoolean(Context context, String key) {
        String act = getString(context, key);
        return act != null ? Boolean.parseBoolean(act) : null;
    }

    public static boolean putInt(Context context, String key, Integer value) {
        return putString(context, key, String.valueOf(value), (long) 0);
    }

    /**
     * A null default becomes "null", and a stored non-numeric value is passed on as is; parseInt
     * throws NumberFormatException on either.
     */
    public static Integer getInt(Context context, String key, Integer defaultValue) {
        return Integer.parseInt(getStringOr(context, key, String.valueOf(defaultValue)));
    }

    public static boolean putLong(Context context, String key, Long value) {
        return putString(context, key, String.valueOf(value), (long) 0);
    }

    public static Long getLong(Context context, String key, Long defaultValue) {
        return Long.parseLong(getStringOr(context, key, String.valueOf(defaultValue)));
    }

    public static Long getLong(Context context, String key) {
        String act = getString(context, key);
        return act != null ? Long.parseLong(act) : null;
    }

    /**
     * The provider inserts with replace on conflict, so this overwrites the whole row. The key
     * gets the new value and expiry, lastRead resets to 0 and lastWrite becomes now.
     */
    public static boolean putString(Context context, String key, String value, Long ttl) {
        purgeExpired(context);
        ContentResolver resolver;

        try {
            resolver = context.getContentResolver();
            // A null ttl fails on unboxing inside the try, so the call returns false.
            DataEntry dataEntry = new DataEntry(key, value, ttl, 0, System.currentTimeMillis());
            resolver.insert(DataEntry.getUri(context), dataEntry.toContentValues());
        } catch (Exception ignored) {
            return false;
        }

        return true;
    }

    public static boolean putString(Context context, String key, String value) {
        return putString(context, key, value, (long) 0);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getStringOr(context, key, defaultValue);
    }

    /**
     * Reads the entry and writes it back with lastRead set to now, so each successful read is also
     * a write and fires a change notification.
     */
    public static String getString(final Context context, final String key) {
        purgeExpired(context);

        String resultValue = null;
        Cursor cursor = null;

        try {
            ContentResolver resolver = context.getContentResolver();
            String[] selectionArgs = {key};
            String selection = DataEntry.COLUMN_NAMES[0] + " = ?";
            cursor = resolver.query(DataEntry.getUri(context), DataEntry.COLUMN_NAMES, selection, selectionArgs, null);

            if (cursor != null) {
                if (cursor.moveToNext()) {
                    DataEntry entry = new DataEntry(cursor);
                    // The cursor constructor keeps ttl absolute, so writing the row back leaves
                    // its expiry unchanged.
                    entry.lastRead = System.currentTimeMillis();

                    resolver.insert(DataEntry.getUri(context), entry.toContentValues());
                    resultValue = entry.value;
                }
            }
        } catch (Exception ex) {
            // Errors are only printed; the caller sees null, the same as for a missing key.
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return resultValue;
    }

    private static int purgeExpired(final Context context) {
        int affectedRows = 0;
        try {
            // removes entries with a ttl that has already passed
            ContentResolver resolver = context.getContentResolver();
            // Rows with ttl 0 or less never match the first condition, so only entries given a
            // positive ttl can be purged. For example, ttl 6000 is removed once now passes 6000.
            String[] selectionArgs = {String.valueOf(System.currentTimeMillis())};
            String selection =
                    DataEntry.COLUMN_NAMES[2] + " > 0 AND " + DataEntry.COLUMN_NAMES[2] + " < ?";

            affectedRows = resolver.delete(DataEntry.getUri(context), selection, selectionArgs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return affectedRows;
    }

    /**
     * Stores the object's Java serialization as Base64 text under the key; a failure to serialize
     * or store returns false.
     */
    public static boolean putSerializable(Context context, String key, Serializable obj, Long ttl) {

        boolean ok = false;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(obj);
            out.close();

            byte[] data = bos.toByteArray();
            byte[] dataToWrite = Base64.encode(data, Base64.DEFAULT);
            String encoded = new String(dataToWrite, "UTF-8");
            ok = putString(context, key, encoded, ttl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ok;
    }

    public static boolean putSerializable(Context context, String key, Serializable obj) {
        return putSerializable(context, key, obj, (long) 0);
    }

    /**
     * Returns null when the key is missing or expired, and also when the text fails to decode or
     * deserialize.
     */
    public static Serializable getSerializable(final Context context, String key) {
        Serializable result = null;

        String act = getString(context, key);

        if (act != null) {
            try {
                ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decode(act, Base64.DEFAULT));
                ObjectInputStream in = new ObjectInputStream(bis);
                result = (Serializable) in.readObject();
                in.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

}
