/*
 * Robolectric test of a first launcher start with no stored memos. MainActivity puts
 * MemoListFragment in its container, with the empty-state text and the About content visible and
 * the memo content gone. PrivacyPolicyDialog is present because the policy has not been agreed to.
 */
package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;
import jp.co.gartalio.cutememowidget.MainActivity;
import jp.co.gartalio.cutememowidget.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsMemoListWithAboutTabInFrontWhenNoMemos() {
        // Unlike the editor tests, nothing is stored and the policy is not agreed to before this
        // launch.
        MainActivity activity = AppHost.launch().get();
        MemoListFragment list = (MemoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(list);
        assertEquals(View.VISIBLE, list.textNoData.getVisibility());
        assertEquals(View.VISIBLE, list.contentAbout.getVisibility());
        assertEquals(View.GONE, list.contentMemo.getVisibility());
        assertTrue(AppHost.shownTexts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Memo", "About", "Version 1.0")));
        // First start: the privacy policy waits for the user's agreement.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"));
    }
}
