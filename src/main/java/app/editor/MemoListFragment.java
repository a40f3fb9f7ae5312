/*
 * Shows the user's memo widgets as a sortable list next to an About section, and runs the startup
 * prompts. onViewCreated wires the menu entries and the two tabs, fills items through loadItems,
 * binds a PhotoAdapter and sets up the sort spinner. It then shows either the privacy dialog or a
 * review request, and checks for an app update at most once a day. The items field is the shared
 * state: onPause empties and nulls it and detaches the adapter, and onResume reloads it, sorts it
 * by the spinner and rebuilds the adapter. Item clicks open SkinEditFragment, and dialog results
 * and rating choices are passed to RateAppHelper.
 */
package app.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import jp.co.gartalio.cutememowidget.CuteMemoWidgetProvider;
import jp.co.gartalio.cutememowidget.R;
import jp.co.gartalio.cutememowidget.ui.MemoRecyclerView;

import app.review.RateAppHelper;
import app.stationery.OnPhotoClickListener;
import app.stationery.PhotoAdapter;
import app.stationery.PhotoItem;
import app.stationery.PhotoOrder;
import app.stationery.ThumbSizeListener;
import dialog.DialogResultListener;
import database.DatabaseHolder;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;
import storage.WidgetFileUtil;

public final class MemoListFragment extends AppInfoBaseFragment implements OnPhotoClickListener, DialogResultListener {

    /**
     * Loaded memo items, where null means not loaded yet. loadItems fills it only when it is null,
     * and onPause sets it back to null so the next onResume reads storage again. The adapter is
     * built over this same list object.
     */
    public ArrayList<PhotoItem> items;

    /**
     * Rebuilt whenever the list view has no adapter; the notifyDataSetChanged call at the end of
     * onResume relies on it being set by then.
     */
    public PhotoAdapter adapter;

    /**
     * 0 hands the adapter to ThumbSizeListener through the list view's listener; any other value
     * attaches the adapter directly and is used as its thumbSize.
     */
    public int displayMode;

    /**
     * Assigned in onViewCreated; onPause and onResume throw if it is still null.
     */
    public MemoRecyclerView listView;

    /**
     * Only ever made visible in this class, when the list is empty.
     */
    public TextView textNoData;

    public RelativeLayout contentMemo;

    public RelativeLayout tabMemo;

    public RelativeLayout tabAbout;

    public ImageView iconMemo;

    public ImageView iconAbout;

    public ScrollView contentAbout;

    /**
     * Its entries come from R.array.sort_spinner_options; only its selected position is read, by
     * onResume.
     */
    public Spinner sortSpinner;

    /**
     * Null until the privacy dialog is first created, and never cleared in this class.
     */
    public BaseDialogFragment shownDialog;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ArrayList<PhotoItem> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        this.items = null;
        RecyclerView recyclerView = this.listView;
        if (recyclerView != null) {
            // Detaching the adapter makes onResume() build a fresh PhotoAdapter over the reloaded
            // list.
            recyclerView.setAdapter(null);
            // super.onPause runs only when the list view exists; otherwise the method throws
            // before reaching it.
            super.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mListView");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This reloads only when onPause() has cleared the list; otherwise the list from
        // onViewCreated() is kept.
        loadItems();
        if (this.items != null) {
            Spinner spinner = this.sortSpinner;
            // sortSpinner is assigned in onViewCreated only after the list is built, so this
            // throws if onResume runs without it.
            if (spinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSpinner");
                throw null;
            }
            int selectedItemPosition = spinner.getSelectedItemPosition();
            // Position 1 uses PhotoOrder.OLDEST, and positions 0, 2 or any other use
            // PhotoOrder.NEWEST. Lists of zero or one item are left as they are.
            if (selectedItemPosition == 1) {
                ArrayList<PhotoItem> arrayList = this.items;
                if (arrayList != null && arrayList.size() > 1) {
                    Collections.sort(arrayList, PhotoOrder.OLDEST);
                }
            } else {
                ArrayList<PhotoItem> arrayList2 = this.items;
                if (arrayList2 != null && arrayList2.size() > 1) {
                    Collections.sort(arrayList2, PhotoOrder.NEWEST);
                }
            }
            RecyclerView recyclerView = this.listView;
            if (recyclerView != null) {
                // A new PhotoAdapter is created only after onPause has detached the old one. A
                // resume without a pause keeps the existing adapter and only refreshes it.
                if (recyclerView.getAdapter() == null) {
                    Context requireContext = requireContext();
                    ArrayList<PhotoItem> allItems = this.items;
                    Intrinsics.checkNotNull(allItems);
                    PhotoAdapter adapter = this.adapter = new PhotoAdapter(requireContext, allItems, this);
                    // This is the same mode split as in onViewCreated; in mode 0, setAdapter is
                    // not called here.
                    if (this.displayMode == 0) {
                        MemoRecyclerView memoRecyclerView = this.listView;
                        if (memoRecyclerView != null) {
                            memoRecyclerView.setListener(new ThumbSizeListener(this, memoRecyclerView, adapter));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mListView");
                            throw null;
                        }
                    } else {
                        RecyclerView recyclerView2 = this.listView;
                        if (recyclerView2 != null) {
                            recyclerView2.setAdapter(adapter);
                            this.adapter.thumbSize = this.displayMode;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mListView");
                            throw null;
                        }
                    }
                }
                ArrayList<PhotoItem> allItems2 = this.items;
                Intrinsics.checkNotNull(allItems2);
                // An empty list shows the no-data text and switches to the About tab by clicking
                // it, which runs the tab's MainMenuClickListener with code 7.
                if (allItems2.isEmpty()) {
                    TextView textView = this.textNoData;
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTextNoData");
                        throw null;
                    }
                }
                ArrayList<PhotoItem> allItems3 = this.items;
                Intrinsics.checkNotNull(allItems3);
                if (allItems3.isEmpty()) {
                    RelativeLayout relativeLayout = this.tabAbout;
                    if (relativeLayout != null) {
                        relativeLayout.performClick();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mTabAbout");
                        throw null;
                    }
                }
                // The sort changed the list in place, which the adapter does not notice on its
                // own, so it is told to redraw.
                this.adapter.notifyDataSetChanged();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mListView");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Register the "reviewRequest" result listener, bound to this fragment's lifecycle. A
        // second registration under the same key replaces the first.
        ReviewRequestListener reviewCallback = new ReviewRequestListener(1, this);
        getParentFragmentManager().setFragmentResultListener("reviewRequest", this, reviewCallback);
        TextView textView = (TextView) view.findViewById(R.id.versionName);
        Locale locale = Locale.getDefault();
        String versionFormat = getString(R.string.action_version);
        Intrinsics.checkNotNullExpressionValue(versionFormat, "getString(...)");
        Context requireContext = requireContext();
        PackageManager packageManager = requireContext.getPackageManager();
        String versionName;
        try {
            String packageName = requireContext.getPackageName();
            PackageInfo packageInfo;
            // API 33 and later take PackageInfoFlags, and older versions use the int-flag
            // overload; both ask for no extra flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }
            versionName = packageInfo.versionName;
            // A null versionName and a missing package both end as an empty string, so the label
            // still formats.
            if (versionName == null) {
                versionName = "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            Intrinsics.checkNotNullParameter("Utils#getVersionName exception:" + e.getMessage(), "msg");
            versionName = "";
        }
        // The format string gets the version name as its only argument, in the default locale.
        textView.setText(String.format(locale, versionFormat, Arrays.copyOf(new Object[]{versionName}, 1)));
        ((TextView) view.findViewById(R.id.action_style)).setOnClickListener(new MainMenuClickListener(this, 0));
        ((TextView) view.findViewById(R.id.action_settings)).setOnClickListener(new MainMenuClickListener(this, 1));
        ((TextView) view.findViewById(R.id.action_share)).setOnClickListener(new MainMenuClickListener(this, 2));
        ((TextView) view.findViewById(R.id.action_move)).setOnClickListener(new MainMenuClickListener(this, 3));
        ((TextView) view.findViewById(R.id.action_about)).setOnClickListener(new MainMenuClickListener(this, 4));
        // Help takes code 5 after codes 0 to 4 on the entries above. The map entry gets no
        // listener and is hidden.
        View findViewById = view.findViewById(R.id.action_help);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ((TextView) findViewById).setOnClickListener(new MainMenuClickListener(this, 5));
        View findViewById2 = view.findViewById(R.id.action_map);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        ((TextView) findViewById2).setVisibility(View.GONE);
        View findViewById3 = view.findViewById(R.id.disp_section_memo);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.tabMemo = (RelativeLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.disp_section_about);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.tabAbout = (RelativeLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.icon_memo);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.iconMemo = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.icon_about);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.iconAbout = (ImageView) findViewById6;
        View findViewById7 = view.findViewById(R.id.content_memo);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.contentMemo = (RelativeLayout) findViewById7;
        View findViewById8 = view.findViewById(R.id.content_about);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.contentAbout = (ScrollView) findViewById8;
        RelativeLayout relativeLayout = this.tabMemo;
        if (relativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTabMemo");
            throw null;
        }
        // The memo tab is brought to the front and the About content is hidden, so the memo
        // section is the starting tab.
        relativeLayout.bringToFront();
        ScrollView scrollView = this.contentAbout;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContentAbout");
            throw null;
        }
        scrollView.setVisibility(View.GONE);
        RelativeLayout relativeLayout2 = this.tabMemo;
        if (relativeLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTabMemo");
            throw null;
        }
        relativeLayout2.setOnClickListener(new MainMenuClickListener(this, 6));
        RelativeLayout relativeLayout3 = this.tabAbout;
        if (relativeLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTabAbout");
            throw null;
        }
        relativeLayout3.setOnClickListener(new MainMenuClickListener(this, 7));
        // loadItems leaves items non-null, so the block below normally runs.
        loadItems();
        if (this.items != null) {
            View findViewById9 = view.findViewById(R.id.list_content);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
            // listView, textNoData and sortSpinner are assigned only inside this block, and
            // onResume depends on all three.
            this.listView = (MemoRecyclerView) findViewById9;
            Context requireContext2 = requireContext();
            ArrayList<PhotoItem> allItems = this.items;
            Intrinsics.checkNotNull(allItems);
            PhotoAdapter adapter = this.adapter = new PhotoAdapter(requireContext2, allItems, this);
            if (this.displayMode == 0) {
                MemoRecyclerView memoRecyclerView = this.listView;
                if (memoRecyclerView != null) {
                    memoRecyclerView.setListener(new ThumbSizeListener(this, memoRecyclerView, adapter));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListView");
                    throw null;
                }
            } else {
                RecyclerView recyclerView = this.listView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                    this.adapter.thumbSize = this.displayMode;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mListView");
                    throw null;
                }
            }
            View findViewById10 = view.findViewById(R.id.text_no_data);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
            this.textNoData = (TextView) findViewById10;
            ArrayList<PhotoItem> allItems2 = this.items;
            Intrinsics.checkNotNull(allItems2);
            if (allItems2.isEmpty()) {
                TextView textView2 = this.textNoData;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTextNoData");
                    throw null;
                }
                textView2.setVisibility(View.VISIBLE);
            }
            ArrayList<PhotoItem> allItems3 = this.items;
            Intrinsics.checkNotNull(allItems3);
            if (allItems3.isEmpty()) {
                RelativeLayout relativeLayout4 = this.tabAbout;
                if (relativeLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTabAbout");
                    throw null;
                }
                relativeLayout4.performClick();
            }
            View findViewById11 = view.findViewById(R.id.sort_spinner);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
            this.sortSpinner = (Spinner) findViewById11;
            Context requireContext3 = requireContext();
            // The spinner gets its adapter after the list is built. onResume() reads its selected
            // position to pick the sort order.
            String[] stringArray = getResources().getStringArray(R.array.sort_spinner_options);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext3, R.layout.spinner_selected_item, stringArray);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            Spinner spinner = this.sortSpinner;
            if (spinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSpinner");
                throw null;
            }
            spinner.setAdapter(arrayAdapter);
            Spinner spinner2 = this.sortSpinner;
            if (spinner2 != null) {
                spinner2.setOnItemSelectedListener(new SortSelectedListener(this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSpinner");
                throw null;
            }
        }
        Context context = requireContext();
        SharedPreferences preferences = AppPreferences.getPreferences(context);
        String string = context.getString(R.string.key_rate_app_requested);
        // This stored flag decides between asking for a review and showing the privacy dialog; it
        // reads false when it was never saved.
        boolean policyAgreed = preferences.getBoolean(string, false);
        int positiveLabel = R.string.label_ok;
        int negativeLabel = R.string.label_cancel;
        // shownDialog is set once per fragment instance. Recreating the view cannot stack a
        // second policy dialog.
        if (policyAgreed) {
            RateAppHelper.requestReview(requireActivity(), requireContext(), this);
        } else if (shownDialog == null) {
            // Show the privacy policy until the user has agreed to it
            EditorDialogFragment documentDialog = new EditorDialogFragment();
            shownDialog = documentDialog;
            Bundle bundle2 = new Bundle();
            bundle2.putString("fileName", getString(R.string.pref_title_privacy));
            bundle2.putString("positiveButtonLabel", getString(positiveLabel));
            bundle2.putString("negativeButtonLabel", getString(negativeLabel));
            documentDialog.setArguments(bundle2);
            // Code 0 goes with the positive button and code 1 with the negative one, so
            // RatePromptListener can tell the answers apart.
            documentDialog.positiveListener = new RatePromptListener(this, documentDialog, 0);
            documentDialog.negativeListener = new RatePromptListener(this, documentDialog, 1);
            documentDialog.show(requireActivity().getSupportFragmentManager(), "PrivacyPolicyDialog");
        }
        Context activity = requireActivity();
        // Reads -1 when never saved, so the first run always passes the one-day check below.
        int lastShown = AppPreferences.getPreferences(activity).getInt(activity.getString(R.string.key_last_show_update_dialog), -1);
        // Seconds since the epoch, cast to int to match the stored value.
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        // Look for an app update at most once a day
        if (currentTimeMillis - lastShown <= 86400) {
            return;
        }
        SharedPreferences.Editor editor = AppPreferences.getPreferences(activity).edit();
        String string2 = activity.getString(R.string.key_last_show_update_dialog);
        // The time is saved before the request goes out, so a request that fails still waits a
        // full day before the next try.
        editor.putInt(string2, currentTimeMillis);
        editor.apply();
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(activity);
        Intrinsics.checkNotNullExpressionValue(updateManager, "create(...)");
        Task<AppUpdateInfo> task = updateManager.getAppUpdateInfo();
        Intrinsics.checkNotNullExpressionValue(task, "getAppUpdateInfo(...)");
        // Failures get no listener here.
        task.addOnSuccessListener(new UpdateInfoListener(this));
    }

    public final void loadItems() {
        // Does nothing while a list is already held, so it can be called on every resume.
        if (this.items != null) {
            return;
        }
        this.items = new ArrayList<>();
        int marker = CuteMemoWidgetProvider.initMarker;
        int[] widgetIds = CuteMemoWidgetProvider.getWidgetIds(requireContext());
        // The database decides which ids are listed and in what order; the provider's ids only set
        // the flag on each item.
        Iterator<Number> it = ((ArrayList<Number>) DatabaseHolder.getWidgetIds(requireContext())).iterator();
        while (it.hasNext()) {
            Number number = it.next();
            int intValue = number.intValue();
            String filePath = WidgetFileUtil.getWidgetFilePath(requireContext(), intValue);
            File file = new File(filePath);
            // Ids whose file is gone are skipped without notice, so the list can be shorter than
            // the database's set.
            if (file.exists()) {
                // Example: provider ids {5, 7} and database ids 5 and 9, both with files, give
                // items (5, path, false) and (9, path, true); 7 is absent because the database
                // lacks it.
                ArrayList<PhotoItem> arrayList = this.items;
                if (arrayList != null) {
                    // The third argument is the negation of whether the id appears in the array
                    // from CuteMemoWidgetProvider.getWidgetIds.
                    arrayList.add(new PhotoItem(intValue, filePath, true ^ ArraysKt.contains(widgetIds, intValue)));
                }
            }
        }
    }

    /**
     * Only argument 1 shows the restart prompt. Any other value, or a fragment that is not added, does
     * nothing.
     */
    public final void showUpdatePrompt(int updateAvailable) {
        if (!isAdded()) {
            return;
        }
        if (updateAvailable != 1) {
            return;
        }
        // Confirming runs DialogDismissListener with code 3; cancelling does nothing.
        DialogDismissListener listener = new DialogDismissListener(this, 3);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", getString(R.string.message_update_downloaded));
        bundle.putString("positiveButtonLabel", getString(R.string.label_restart));
        bundle.putString("negativeButtonLabel", getString(android.R.string.cancel));
        confirmDialog.setArguments(bundle);
        confirmDialog.positiveListener = listener;
        confirmDialog.negativeListener = new NoOpListener();
        confirmDialog.show(requireActivity().getSupportFragmentManager(), "UpdatePromptDialog");
    }

    @Override
    public final void openMemoDetail(int appWidgetId) {
        // The editor learns which widget to open from appWidgetId, and that it came from this list
        // from fromMemoList.
        SkinEditFragment skinEditFragment = new SkinEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("appWidgetId", appWidgetId);
        bundle.putBoolean("fromMemoList", true);
        skinEditFragment.setArguments(bundle);
        // transition must be non-null when an item is clicked, or
        // UninitializedPropertyAccessException is thrown.
        MemoTransition fragmentTransition = this.transition;
        if (fragmentTransition != null) {
            fragmentTransition.showFragment(skinEditFragment);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTransition");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_memo_list, viewGroup, false);
    }

    @Override
    public final void onDialogResult(int result) {
        // Only result code 2 asks for a review again. Other codes are ignored.
        if (result == 2) {
            RateAppHelper.requestReview(requireActivity(), requireContext(), this);
        }
    }

    @Override
    public final void onOptionChosen(int option) {
        // Option 0 thanks the user on the activity's drawer layout, and option 1 asks with the
        // app's own review dialogs.
        // Any other option does nothing.
        if (!isAdded()) {
            return;
        }
        if (option != 0) {
            if (option == 1) {
                RateAppHelper.requestRate(requireActivity(), requireContext(), this);
            }
        } else if (isAdded()) {
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            // The drawer layout is looked up on the activity, not on this fragment's view, and it
            // must be a FrameLayout or the cast throws.
            View findViewById = requireActivity().findViewById(R.id.drawer_layout);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            RateAppHelper.showThanks(activity, (FrameLayout) findViewById);
        }
    }
}
