/*
 * Works out the app's version state from an optional cached JSON file, update_version.cache,
 * compared with the installed package's versionCode. The constructor parses the cache when it
 * exists and falls back to the installed version when the cache is missing, unreadable or older
 * than the install. saveVersionInfo writes the file that the constructor reads. The fields travel
 * between components as a Parcelable, written and read in the same fixed order.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONObject;

public class VersionInfo implements Parcelable {
    private static final String TAG = VersionInfo.class.getSimpleName();

    /**
     * Current version code
     */
    private int versionCode;

    /**
     * Current version name
     */
    private String versionName;

    /**
     * Newer versions available?
     */
    private boolean updateAvailable;

    /**
     * Does the installed version match a notifyOldVersions filter?
     */
    private boolean notifyOldVersions;

    /**
     * Is the update forced?
     */
    private boolean forceUpdate;

    /**
     * Parse the cached version info and compare it with the installed version
     *
     * @param context the current context
     * @param info    the version info
     */
    private void parseVersionInfo(Context context, JSONObject info) {
        // Expects an integer versionCode key and a string version key. If either is missing,
        // getInt or getString throws, and the catch replaces everything with the installed
        // version. With cached code 42 and installed 40, updateAvailable is true; with equal codes
        // it is false.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int currentVersionCode = pInfo.versionCode;

            this.versionCode = info.getInt("versionCode");
            this.versionName = info.getString("version");
            this.updateAvailable = versionCode > currentVersionCode;

            JSONArray notifyOldVersions = info.optJSONArray(
                    "notifyOldVersions");
            if (notifyOldVersions != null) {
                for (int i = 0; i < notifyOldVersions.length(); i++) {
                    JSONObject item = notifyOldVersions.getJSONObject(i);

                    JSONObject filter = item.optJSONObject("filter");
                    // Each entry's filter is matched against the installed code, not the cached
                    // one; a missing filter is passed on as null.
                    if (JsonVersionMatcher.matchesVersion(filter,
                            currentVersionCode)) {
                        // Assigns the field, which the local JSONArray of the same name hides.
                        this.notifyOldVersions = true;
                        // The OR keeps forceUpdate true once any matching entry has force set;
                        // entries without force count as false.
                        this.forceUpdate |= item.optBoolean("force", false);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            loadCurrentVersion(context);
        }
    }

    /**
     * Save a versionInfo to cache
     *
     * @param context the current context
     * @param info    the version info
     * @throws IOException                  if there is any disk problem
     * @throws UnsupportedEncodingException if UTF8 can't be found
     */
    public static void saveVersionInfo(Context context, JSONObject info)
            throws IOException, UnsupportedEncodingException {
        // This is the file the constructor reads, so the next VersionInfo sees the saved data.
        File file = FileUtils.getFile(context, "update_version.cache");

        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            // Overwrites the file with the JSON text encoded as UTF-8.
            os.write(info.toString().getBytes("UTF8"));
        } finally {
            // Runs on every path, including a failed open where os is still null.
            FileUtils.close(os);
        }
    }

    /**
     * Load the current version
     *
     * @param context the current context
     */
    private void loadCurrentVersion(Context context) {
        // Clears all three flags, since the installed version is never newer than itself. If the
        // package lookup fails, the code becomes 0 and the name empty, while the flags keep their
        // earlier values.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
            updateAvailable = false;
            notifyOldVersions = false;
            forceUpdate = false;
        } catch (Exception e) {
            Log.e(TAG, "", e);
            versionCode = 0;
            versionName = "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match readFromParcel: the int, the string, then the three flags as bytes 1
     * or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeByte((byte) (updateAvailable ? 1 : 0));
        dest.writeByte((byte) (notifyOldVersions ? 1 : 0));
        dest.writeByte((byte) (forceUpdate ? 1 : 0));

    }

    /**
     * Creates a new {@link VersionInfo}
     *
     * @param context the current context
     */
    public VersionInfo(Context context) {
        try {
            File updateCache = FileUtils.getFile(context, "update_version.cache");
            if (updateCache.exists()) {
                JSONObject updateObj = new JSONObject(FileUtils.readText(updateCache));
                parseVersionInfo(context, updateObj);

                PackageManager pm = context.getPackageManager();
                PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);

                // A cache whose versionCode is below the installed one is stale; with 40 cached
                // and 42 installed, the installed values replace it and updateAvailable ends
                // false. Any exception, including unreadable JSON, leads to the same fallback.
                if (versionCode < pInfo.versionCode) {
                    loadCurrentVersion(context);
                }
            } else {
                loadCurrentVersion(context);
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            loadCurrentVersion(context);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<VersionInfo> CREATOR = new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    private VersionInfo(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        versionCode = in.readInt();
        versionName = in.readString();
        // Any non-zero byte reads as true.
        updateAvailable = in.readByte() != 0;
        notifyOldVersions = in.readByte() != 0;
        forceUpdate = in.readByte() != 0;
    }
}
