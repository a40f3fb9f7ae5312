package app.editor;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Hands the update check's answer to the memo list: 1 when an update is available, else 0.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final MemoListFragment fragment;

    public UpdateInfoListener(MemoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        fragment.showUpdatePrompt(info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ? 1 : 0);
    }
}
