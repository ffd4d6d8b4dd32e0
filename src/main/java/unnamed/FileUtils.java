/*
 * Keeps downloads in an "updates" folder under the app's private files directory. Each saved copy
 * has a sibling file whose name adds ".timestamp" and which holds a number as decimal text.
 * saveFile copies a download into place and then writes its number; getTimestamp reads that number
 * back. readText serves both this class and SettingsReader, and the two close helpers decide which
 * stream failures reach the caller.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The update manager's folder: the downloaded files, update.cfg among them, each beside a
 * ".timestamp" file with the server's time of its copy.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Calls mkdirs on every lookup, so the folder exists from first use on; if it cannot be made,
     * the error surfaces later as an IOException when a file in it is opened.
     */
    public static File getUpdateDir(Context context) {
        File dir = new File(context.getFilesDir(), "updates");
        dir.mkdirs();
        return dir;
    }

    /** update.cfg lives with the files it lists. */
    public static File getConfigDir(Context context) {
        return getUpdateDir(context);
    }

    public static File getFile(Context context, String name) {
        return new File(getUpdateDir(context), name);
    }

    /** The server time of the saved copy of a file; 0 when there is none. */
    public static long getTimestamp(Context context, String name) {
        File timestamp = getFile(context, name + ".timestamp");
        try {
            // trim drops a trailing newline or spaces, so "1234\n" still parses to 1234. A missing
            // file, a read failure or text that is not a number all give 0, the same as no saved
            // copy.
            return timestamp.exists() ? Long.parseLong(readText(timestamp).trim()) : 0;
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps a downloaded file under its name, with the server time of the copy. */
    public static void saveFile(Context context, File source, String name, long timestamp) throws IOException {
        File target = getFile(context, name);
        // The copy is skipped when the download already sits at its final place, because
        // FileOutputStream empties the target on open, so copying a file onto itself would erase
        // it.
        if (!source.equals(target)) {
            InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Closing the input may fail without harm, but a failing close of the output can
                // mean lost bytes, so only that one is thrown.
                closeQuietly(in);
                close(out);
            }
        }
        // Written only after the copy succeeded, so a copy that throws leaves the old timestamp in
        // place; 42 is stored as the text "42", which getTimestamp parses back.
        OutputStream out = new FileOutputStream(getFile(context, name + ".timestamp"));
        try {
            out.write(String.valueOf(timestamp).getBytes(StandardCharsets.UTF_8));
        } finally {
            close(out);
        }
    }

    /**
     * Reads the whole file into memory and decodes it as UTF-8; failures to open or read reach the
     * caller as IOException.
     */
    public static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while ((read = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, read);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * A null argument is ignored, so callers may pass a stream that was never opened.
     */
    public static void close(Closeable closeable) throws IOException {
        if (closeable != null) {
            closeable.close();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            close(closeable);
        } catch (IOException e) {
            // nothing left to do with a stream that fails to close
        }
    }
}
