/*
 * Base activity, whose AppCompat base registers its saved-state provider and context listener at
 * construction. It answers MemoTransition as always enabled, and its callback hook does nothing.
 * onCreate locks portrait, keeps the screen on, goes fullscreen and hides a visible action bar;
 * onDestroy clears the same window flags. addFragment adds a fragment into fragment_container,
 * tagged with its class's simple name.
 */
package app.editor;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import jp.co.gartalio.cutememowidget.R;

abstract public class BaseActivity extends AppCompatActivity implements MemoTransition {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void addCallback(SkinEditFragment callback) {
        // 処理なし
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If locking the orientation fails, the exception is ignored and creation goes on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActionBar supportActionBar = getSupportActionBar();
        // Only a visible bar is changed; a bar that is already hidden is left alone.
        if (supportActionBar != null && supportActionBar.isShowing()) {
            supportActionBar.hide();
        }
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroy();
    }

    public final void addFragment(AppInfoBaseFragment fragment) {
        // The fragment gets this activity as its transition before the transaction is built and
        // committed.
        fragment.transition = this;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

    @Override
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Goes back to the memo list: the one below on the back stack, or a new one.
     */
    @Override
    public void apply() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            addFragment(new MemoListFragment());
        }
    }
}
