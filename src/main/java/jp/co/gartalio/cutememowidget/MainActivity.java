package jp.co.gartalio.cutememowidget;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import app.editor.BaseActivity;
import app.editor.MemoListFragment;
import app.editor.SkinEditFragment;

/**
 * The app's one activity: the memo list from the launcher, or the editor for a new widget when the
 * home screen asks to configure one.
 */
public final class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            return;
        }
        int appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (AppWidgetManager.ACTION_APPWIDGET_CONFIGURE.equals(getIntent().getAction()) && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The home screen keeps no widget unless the editor ends with RESULT_OK.
            setResult(RESULT_CANCELED);
            SkinEditFragment editor = new SkinEditFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("appWidgetId", appWidgetId);
            editor.setArguments(arguments);
            addFragment(editor);
        } else {
            addFragment(new MemoListFragment());
        }
    }
}
