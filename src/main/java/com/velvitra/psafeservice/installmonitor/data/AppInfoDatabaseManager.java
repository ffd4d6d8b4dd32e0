package com.velvitra.psafeservice.installmonitor.data;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.Room;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Metadata;

@Metadata(d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u0000 \u00122\u00020\u0001:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u0010\t\u001a\u00020\u0006J\u0012\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\f0\u000bJ\u000e\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000fJ\u001a\u0010\u0010\u001a\u00020\u00062\u0012\u0010\u0011\u001a\u000e\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\f0\u000bR\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0013"}, d2 = {"Lcom/velvitra/psafeservice/installmonitor/data/AppInfoDatabaseHelper;", "", "()V", "antivirusDatabase", "Lcom/velvitra/psafeservice/installmonitor/data/AppInfoDatabase;", "delete", "", "pkgname", "", "deleteAll", "getAll", "", "Lcom/velvitra/psafeservice/installmonitor/data/AppInfo;", "init", "context", "Landroid/content/Context;", "writeAll", "map", "Companion", "velvitra-service_release"}, mv = {1, 1, 13})
public final class AppInfoDatabaseManager {
    private com.velvitra.psafeservice.installmonitor.data.AppInfoDatabase database;
    public static final com.velvitra.psafeservice.installmonitor.data.AppInfoDatabaseManager.Companion Companion = new Companion(null);
    @SuppressLint(value = {"StaticFieldLeak"})
    private static volatile com.velvitra.psafeservice.installmonitor.data.AppInfoDatabaseManager instance;
    
    public AppInfoDatabaseManager() {
        super();
    }

    public static final AppInfoDatabaseManager getCurrentInstance() {
        return instance;
    }

    public static final void setInstance(AppInfoDatabaseManager instance) {
        AppInfoDatabaseManager.instance = instance;
    }
    
    public final void init(android.content.Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), AppInfoDatabase.class, "installmonitor").build();
    }
    
    public final void delete(java.lang.String pkgname) {
        AppInfoDatabase db = database;
        if (db != null) {
            AppInfoDao dao = db.getAppInfoDao();
            if (dao != null) {
                dao.deleteByPackageName(pkgname);
            }
        }
    }
    
    public final java.util.List<AppInfo> getAll() {
        AppInfoDatabase db = database;
        return db != null ? db.getAppInfoDao().getAll() : new java.util.ArrayList<>();
    }

    public final void writeAll(java.util.List<AppInfo> apps) {
        AppInfoDatabase db = database;
        if (db != null) {
            db.getAppInfoDao().insertAll(apps);
        }
    }

    public final void deleteAll() {
        AppInfoDatabase db = database;
        if (db != null) {
            db.getAppInfoDao().deleteAll();
        }
    }

    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        public final com.velvitra.psafeservice.installmonitor.data.AppInfoDatabaseManager getInstance() {
            AppInfoDatabaseManager manager = AppInfoDatabaseManager.getCurrentInstance();
            if (manager == null) {
                synchronized (this) {
                    manager = AppInfoDatabaseManager.getCurrentInstance();
                    if (manager == null) {
                        manager = new AppInfoDatabaseManager();
                        AppInfoDatabaseManager.setInstance(manager);
                    }
                }
            }
            return manager;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
