/*
 * Stand-in for the Play Store's in-app update client. The newest version the store offers is the
 * version code named by the system property "play.store.versionCode"; with none set there is no
 * update. An update is available when that code is above the installed one.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateManager {
    public static final String NEWEST_VERSION_PROPERTY = "play.store.versionCode";

    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        String newest = System.getProperty(NEWEST_VERSION_PROPERTY);
        if (newest == null) {
            return Task.forResult(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE));
        }
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            boolean available = Long.parseLong(newest.trim()) > installed;
            return Task.forResult(new AppUpdateInfo(available ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            return Task.forFailure(e);
        }
    }
}
