/*
 * Tracks installed packages. initialize registers for the package added, replaced and removed
 * broadcasts and runs a first sync. Each sync compares the package manager's list with the stored
 * AppInfo rows, rewrites the table with the current snapshot and reports the differences through
 * InstallMonitorActionSender. Syncs run one at a time on a single background thread.
 */
package com.velvitra.psafeservice.installmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.velvitra.psafeservice.installmonitor.data.AppInfo;
import com.velvitra.psafeservice.installmonitor.data.AppInfoDatabaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the installed apps in the install-monitor database and tells the app which were installed,
 * updated or removed since the last look: on start and on every package change.
 */
public final class InstallMonitor {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * A single thread runs the syncs in order, so two broadcasts never interleave their delete
         * and write of the table.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private Context context;

        private Companion() {
        }

        public synchronized void initialize(Context context) {
            // Because the method is synchronized and checks this field, only the first call does
            // anything; later calls and their contexts are ignored.
            if (this.context != null) {
                return;
            }
            this.context = context.getApplicationContext();
            // The database must be ready before the receiver or the first sync can touch it.
            AppInfoDatabaseManager.Companion.getInstance().init(this.context);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            filter.addDataScheme("package");
            this.context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The package named in the broadcast is not used; every change triggers a full
                    // rescan.
                    sync();
                }
            }, filter);
            sync();
        }

        private void sync() {
            final Context context = this.context;
            executor.execute(() -> {
                AppInfoDatabaseManager database = AppInfoDatabaseManager.Companion.getInstance();
                Map<String, Long> known = new HashMap<>();
                for (AppInfo app : database.getAll()) {
                    known.put(app.packageName, app.versionCode);
                }
                List<AppInfo> installed = new ArrayList<>();
                List<String> added = new ArrayList<>();
                List<String> updated = new ArrayList<>();
                for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                    long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
                    installed.add(new AppInfo(info.packageName, versionCode));
                    // Found packages are taken out of known, so after the loop it holds the
                    // packages that were stored last time and are gone now.
                    Long knownVersion = known.remove(info.packageName);
                    if (knownVersion == null) {
                        added.add(info.packageName);
                    } else if (knownVersion != versionCode) {
                        updated.add(info.packageName);
                    }
                }
                // True when no installed package was stored before, as with an empty table. For
                // example, 120 packages and an empty table give 120 added out of 120, so nothing
                // is sent.
                boolean firstLook = added.size() == installed.size();
                database.deleteAll();
                database.writeAll(installed);
                // The first look only records what is there.
                if (firstLook) {
                    return;
                }
                InstallMonitorActionSender sender = new InstallMonitorActionSender(context);
                if (!added.isEmpty()) {
                    sender.sendAppInstalled(added.toArray(new String[0]));
                }
                if (!updated.isEmpty()) {
                    sender.sendAppUpdated(updated.toArray(new String[0]));
                }
                if (!known.isEmpty()) {
                    sender.sendAppUninstalled(known.keySet().toArray(new String[0]));
                }
            });
        }
    }
}
