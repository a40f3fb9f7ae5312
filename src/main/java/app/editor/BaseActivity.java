/*
 * Base activity that registers its appcompat saved-state provider and context listener at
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

import appcompat.CompatActivity;
import appcompat.DecorBar;
import appcompat.DelegateContextListener;
import appcompat.DelegateStateProvider;

import fragment.FragmentOp;
import fragment.FragmentRegistry;

import jp.co.gartalio.cutememowidget.R;

import state.StateRegistry;

abstract public class BaseActivity extends CompatActivity implements MemoTransition {

    public BaseActivity() {
        ((StateRegistry) savedStateController.registry).registerProvider("androidx:appcompat", new DelegateStateProvider(this));
        addContextListener(new DelegateContextListener(this));
    }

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

        DecorBar supportActionBar = getCompatBar();
        // Only a visible bar is changed: hidden is set before updateVisibility(false), and a bar
        // that is already hidden is left alone.
        if (supportActionBar != null && !supportActionBar.hidden) {
            supportActionBar.hidden = true;
            supportActionBar.updateVisibility(false);
        }
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroy();
    }

    public final void addFragment(AppInfoBaseFragment fragment) {
        // The fragment gets this activity as its state before the transaction is built and
        // committed.
        fragment.state = this;
        FragmentRegistry supportFragmentManager = getFragmentRegistry();
        FragmentOp transaction = new FragmentOp(supportFragmentManager);
        transaction.addOp(R.id.fragment_container, fragment, fragment.getClass().getSimpleName(), 2);
        transaction.transition = 4097;
        transaction.commit(false);
    }
}
