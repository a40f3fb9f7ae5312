package app.editor;

import Y.G_2;
import Y.J_2;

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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import jp.co.gartalio.cutememowidget.CuteMemoWidgetProvider;
import jp.co.gartalio.cutememowidget.R;
import jp.co.gartalio.cutememowidget.ui.MemoRecyclerView;

import n.z0_2;
import app.stationery.PhotoAdapter;
import adapter.PhotoAdapterListener;
import app.stationery.PhotoItem;
import dialog.DialogResultListener;
import database.DatabaseHolder;

/**
 * Fragment listing the saved memos, with a memo tab and an about tab, plus the privacy, rating and
 * once-a-day update prompts shown when its view is created.
 */
public final class MemoListFragment extends AppInfoBaseFragment implements PhotoAdapterListener, DialogResultListener {

    public ArrayList<PhotoItem> items;

    public PhotoAdapter adapter;

    public int displayMode;

    public MemoRecyclerView listView;

    public TextView textNoData;

    public RelativeLayout contentMemo;

    public RelativeLayout tabMemo;

    public RelativeLayout tabAbout;

    public ImageView iconMemo;

    public ImageView iconAbout;

    public ScrollView contentAbout;

    public Spinner sortSpinner;

    public BaseDialogFragment privacyDialog;

    @Override
    public final void A() {
        this.X = true;
    }

    @Override
    public final void D() {
        // Setting items to null makes the next loadItems() read the memos again instead of
        // returning early.
        ArrayList<PhotoItem> arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        this.items = null;
        RecyclerView recyclerView = this.listView;
        if (recyclerView != null) {
            // Detaching the adapter makes E() build a fresh PhotoAdapter over the reloaded list.
            recyclerView.setAdapter(null);
            this.X = true;
        } else {
            I3.h_2.h("mListView");
            throw null;
        }
    }

    @Override
    public final void E() {
        this.X = true;
        // This reloads only when D() has cleared the list; otherwise the list from I() is kept.
        loadItems();
        if (this.items != null) {
            Spinner spinner = this.sortSpinner;
            if (spinner == null) {
                I3.h_2.h("mSpinner");
                throw null;
            }
            int selectedItemPosition = spinner.getSelectedItemPosition();
            // Spinner position 1 picks one ordering and every other position picks the other.
            // Lists of zero or one item are left unsorted.
            if (selectedItemPosition == 1) {
                ArrayList<PhotoItem> arrayList = this.items;
                if (arrayList != null && arrayList.size() > 1) {
                    w3.j.N(arrayList, new A.i(7));
                }
            } else {
                ArrayList<PhotoItem> arrayList2 = this.items;
                if (arrayList2 != null && arrayList2.size() > 1) {
                    w3.j.N(arrayList2, new A.i(6));
                }
            }
            RecyclerView recyclerView = this.listView;
            if (recyclerView != null) {
                // An adapter is built only when the list has none, so a list that kept its adapter
                // is not rebuilt here.
                if (recyclerView.getAdapter() == null) {
                    Context requireContext = N();
                    ArrayList<PhotoItem> allItems = this.items;
                    I3.h_2.b(allItems);
                    PhotoAdapter adapter = this.adapter = new PhotoAdapter(requireContext, allItems, this);
                    // With displayMode 0 the list gets a listener instead of an adapter. Otherwise
                    // the mode value also becomes the adapter's thumbSize.
                    if (this.displayMode == 0) {
                        MemoRecyclerView memoRecyclerView = this.listView;
                        if (memoRecyclerView != null) {
                            memoRecyclerView.setListener(new h2.a_2(9, this));
                        } else {
                            I3.h_2.h("mListView");
                            throw null;
                        }
                    } else {
                        RecyclerView recyclerView2 = this.listView;
                        if (recyclerView2 != null) {
                            recyclerView2.setAdapter(adapter);
                            this.adapter.thumbSize = this.displayMode;
                        } else {
                            I3.h_2.h("mListView");
                            throw null;
                        }
                    }
                }
                ArrayList<PhotoItem> allItems2 = this.items;
                I3.h_2.b(allItems2);
                // 0 is View.VISIBLE.
                if (allItems2.isEmpty()) {
                    TextView textView = this.textNoData;
                    if (textView != null) {
                        textView.setVisibility(0);
                    } else {
                        I3.h_2.h("mTextNoData");
                        throw null;
                    }
                }
                ArrayList<PhotoItem> allItems3 = this.items;
                I3.h_2.b(allItems3);
                // With no memos the about tab is opened through its own click listener, so the tab
                // switch behaves as if the user had tapped it.
                if (allItems3.isEmpty()) {
                    RelativeLayout relativeLayout = this.tabAbout;
                    if (relativeLayout != null) {
                        relativeLayout.performClick();
                    } else {
                        I3.h_2.h("mTabAbout");
                        throw null;
                    }
                }
                this.adapter.a.b();
                return;
            }
            I3.h_2.h("mListView");
            throw null;
        }
    }

    @Override
    public final void I(View view, Bundle bundle) {
        I3.h_2.e(view, "view");
        super.I(view, bundle);
        // The "reviewRequest" result listener is registered only while the view lifecycle is not
        // DESTROYED.
        T3.v_2 reviewCallback = new T3.v_2(1, this);
        // Register the "reviewRequest" result listener, bound to this fragment's lifecycle
        J_2 fragmentManager = m();
        A1.g_2 resultListener = new A1.g_2(14, reviewCallback);
        androidx.lifecycle.s_2 lifecycle = this.h0;
        if (lifecycle.c != androidx.lifecycle.l_2.DESTROYED) {
            Y.C_2 observer = new Y.C_2(fragmentManager, resultListener, lifecycle);
            lifecycle.a(observer);
            G_2 entry = new G_2(lifecycle, resultListener, observer);
            // A second registration under the same key replaces the first, and the old lifecycle
            // observer is removed so it cannot fire again.
            G_2 previous = (G_2) fragmentManager.l.put("reviewRequest", entry);
            if (previous != null) {
                previous.a.f(previous.c);
            }
            if (Log.isLoggable("FragmentManager", 2)) {
                Log.v("FragmentManager",
                        "Setting FragmentResultListener with key reviewRequest lifecycleOwner " + lifecycle
                        + " and listener " + resultListener);
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.versionName);
        Locale locale = Locale.getDefault();
        String o2 = o(R.string.action_version);
        I3.h_2.d(o2, "getString(...)");
        Context requireContext = N();
        PackageManager packageManager = requireContext.getPackageManager();
        String versionName;
        try {
            String packageName = requireContext.getPackageName();
            PackageInfo packageInfo;
            // API 33 and later use a different getPackageInfo overload, so the flags come from a
            // separate call there.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = packageManager.getPackageInfo(packageName, O.d_2.b());
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }
            versionName = packageInfo.versionName;
            // A missing or unreadable version name shows as an empty string, and the format string
            // still gets exactly one argument.
            if (versionName == null) {
                versionName = "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            I3.h_2.e("Utils#getVersionName exception:" + e.getMessage(), "msg");
            versionName = "";
        }
        textView.setText(String.format(locale, o2, Arrays.copyOf(new Object[]{versionName}, 1)));
        ((TextView) view.findViewById(R.id.action_style)).setOnClickListener(new MemoListClickListener(this, 0));
        ((TextView) view.findViewById(R.id.action_settings)).setOnClickListener(new MemoListClickListener(this, 1));
        ((TextView) view.findViewById(R.id.action_share)).setOnClickListener(new MemoListClickListener(this, 2));
        ((TextView) view.findViewById(R.id.action_move)).setOnClickListener(new MemoListClickListener(this, 3));
        ((TextView) view.findViewById(R.id.action_about)).setOnClickListener(new MemoListClickListener(this, 4));
        View findViewById = view.findViewById(R.id.action_help);
        I3.h_2.d(findViewById, "findViewById(...)");
        ((TextView) findViewById).setOnClickListener(new MemoListClickListener(this, 5));
        View findViewById2 = view.findViewById(R.id.action_map);
        I3.h_2.d(findViewById2, "findViewById(...)");
        ((TextView) findViewById2).setVisibility(8);
        View findViewById3 = view.findViewById(R.id.disp_section_memo);
        I3.h_2.d(findViewById3, "findViewById(...)");
        this.tabMemo = (RelativeLayout) findViewById3;
        View findViewById4 = view.findViewById(R.id.disp_section_about);
        I3.h_2.d(findViewById4, "findViewById(...)");
        this.tabAbout = (RelativeLayout) findViewById4;
        View findViewById5 = view.findViewById(R.id.icon_memo);
        I3.h_2.d(findViewById5, "findViewById(...)");
        this.iconMemo = (ImageView) findViewById5;
        View findViewById6 = view.findViewById(R.id.icon_about);
        I3.h_2.d(findViewById6, "findViewById(...)");
        this.iconAbout = (ImageView) findViewById6;
        View findViewById7 = view.findViewById(R.id.content_memo);
        I3.h_2.d(findViewById7, "findViewById(...)");
        this.contentMemo = (RelativeLayout) findViewById7;
        View findViewById8 = view.findViewById(R.id.content_about);
        I3.h_2.d(findViewById8, "findViewById(...)");
        this.contentAbout = (ScrollView) findViewById8;
        RelativeLayout relativeLayout = this.tabMemo;
        if (relativeLayout == null) {
            I3.h_2.h("mTabMemo");
            throw null;
        }
        // The memo tab starts in front and the about content starts hidden. The empty-list check
        // below may switch to the about tab right away.
        relativeLayout.bringToFront();
        ScrollView scrollView = this.contentAbout;
        if (scrollView == null) {
            I3.h_2.h("mContentAbout");
            throw null;
        }
        scrollView.setVisibility(8);
        RelativeLayout relativeLayout2 = this.tabMemo;
        if (relativeLayout2 == null) {
            I3.h_2.h("mTabMemo");
            throw null;
        }
        relativeLayout2.setOnClickListener(new MemoListClickListener(this, 6));
        RelativeLayout relativeLayout3 = this.tabAbout;
        if (relativeLayout3 == null) {
            I3.h_2.h("mTabAbout");
            throw null;
        }
        relativeLayout3.setOnClickListener(new MemoListClickListener(this, 7));
        // loadItems() always leaves items non-null. tabAbout is assigned above, so the empty-list
        // performClick() below can use it.
        loadItems();
        if (this.items != null) {
            View findViewById9 = view.findViewById(R.id.list_content);
            I3.h_2.d(findViewById9, "findViewById(...)");
            this.listView = (MemoRecyclerView) findViewById9;
            Context requireContext2 = N();
            ArrayList<PhotoItem> allItems = this.items;
            I3.h_2.b(allItems);
            PhotoAdapter adapter = this.adapter = new PhotoAdapter(requireContext2, allItems, this);
            if (this.displayMode == 0) {
                MemoRecyclerView memoRecyclerView = this.listView;
                if (memoRecyclerView != null) {
                    memoRecyclerView.setListener(new n.j(this));
                } else {
                    I3.h_2.h("mListView");
                    throw null;
                }
            } else {
                RecyclerView recyclerView = this.listView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(adapter);
                    this.adapter.thumbSize = this.displayMode;
                } else {
                    I3.h_2.h("mListView");
                    throw null;
                }
            }
            View findViewById10 = view.findViewById(R.id.text_no_data);
            I3.h_2.d(findViewById10, "findViewById(...)");
            this.textNoData = (TextView) findViewById10;
            ArrayList<PhotoItem> allItems2 = this.items;
            I3.h_2.b(allItems2);
            if (allItems2.isEmpty()) {
                TextView textView2 = this.textNoData;
                if (textView2 == null) {
                    I3.h_2.h("mTextNoData");
                    throw null;
                }
                textView2.setVisibility(0);
            }
            ArrayList<PhotoItem> allItems3 = this.items;
            I3.h_2.b(allItems3);
            if (allItems3.isEmpty()) {
                RelativeLayout relativeLayout4 = this.tabAbout;
                if (relativeLayout4 == null) {
                    I3.h_2.h("mTabAbout");
                    throw null;
                }
                relativeLayout4.performClick();
            }
            View findViewById11 = view.findViewById(R.id.sort_spinner);
            I3.h_2.d(findViewById11, "findViewById(...)");
            this.sortSpinner = (Spinner) findViewById11;
            Context requireContext3 = N();
            // The spinner gets its adapter after the list is built. E() reads its selected
            // position to pick the sort order.
            String[] stringArray = n().getStringArray(R.array.sort_spinner_options);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext3, R.layout.spinner_selected_item, stringArray);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            Spinner spinner = this.sortSpinner;
            if (spinner == null) {
                I3.h_2.h("mSpinner");
                throw null;
            }
            spinner.setAdapter(arrayAdapter);
            Spinner spinner2 = this.sortSpinner;
            if (spinner2 != null) {
                spinner2.setOnItemSelectedListener(new z0_2(1, this));
            } else {
                I3.h_2.h("mSpinner");
                throw null;
            }
        }
        Context context = N();
        SharedPreferences preferences = U1.b_2.n(context);
        String string = context.getString(R.string.key_rate_app_requested);
        // The stored flag defaults to false, so the privacy dialog shows until it has been set.
        boolean policyAgreed = preferences.getBoolean(string, false);
        int positiveLabel = R.string.label_ok;
        int negativeLabel = R.string.label_cancel;
        // privacyDialog is set once per fragment instance. Recreating the view cannot stack a
        // second policy dialog.
        if (policyAgreed) {
            X1.a_2.j(L(), N(), this);
        } else if (privacyDialog == null) {
            // Show the privacy policy until the user has agreed to it
            DocumentDialog documentDialog = new DocumentDialog();
            privacyDialog = documentDialog;
            Bundle bundle2 = new Bundle();
            bundle2.putString("fileName", o(R.string.pref_title_privacy));
            bundle2.putString("positiveButtonLabel", o(positiveLabel));
            bundle2.putString("negativeButtonLabel", o(negativeLabel));
            documentDialog.Q(bundle2);
            documentDialog.positiveListener = new RatePromptListener(this, documentDialog, 0);
            documentDialog.negativeListener = new RatePromptListener(this, documentDialog, 1);
            documentDialog.U(L().p(), "PrivacyPolicyDialog");
        }
        Context activity = L();
        int lastShown = U1.b_2.n(activity).getInt(activity.getString(R.string.key_last_show_update_dialog), -1);
        // Time is in whole seconds since the epoch, stored as an int. The default of -1 lets the
        // very first launch pass the check.
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        // Look for an app update at most once a day
        if (currentTimeMillis - lastShown <= 86400) {
            return;
        }
        // The timestamp is saved before the request is sent, so a failed request also waits a full
        // day before the next attempt.
        SharedPreferences.Editor editor = U1.b_2.n(activity).edit();
        String string2 = activity.getString(R.string.key_last_show_update_dialog);
        editor.putInt(string2, currentTimeMillis);
        editor.apply();
        M2.f updateManagerHolder;
        // The update manager is created lazily, once per process, under a class lock so concurrent
        // first calls cannot build two.
        synchronized (M2.b_2.class) {
            if (M2.b_2.a == null) {
                Context applicationContext = activity.getApplicationContext();
                // The application context is preferred because the cached instance outlives this
                // activity.
                Context baseContext = applicationContext != null ? applicationContext : activity;
                M2.e_2 module = new M2.e_2(baseContext, 0);
                M2.b_2.a = new M2.f(module);
            }
            updateManagerHolder = M2.b_2.a;
        }
        M2.d_2 updateManager = (M2.d_2) updateManagerHolder.v.a_4();
        I3.h_2.d(updateManager, "create(...)");
        String packageName2 = updateManager.b.getPackageName();
        H1.a_2 logger = M2.i.e;
        M2.i updateService = updateManager.a;
        N2.o_2 serviceConnection = updateService.a;
        l2.k_2 task;
        // Without a service connection the task fails at once with code -9 and nothing is posted.
        if (serviceConnection == null) {
            Object[] objArr = {-9};
            logger.getClass();
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", H1.a_2.c(logger.b, "onError(%d)", objArr));
            }
            O2.a_2 exception = new O2.a_2(-9);
            task = new l2.k_2();
            task.f(exception);
        } else {
            logger.b("requestUpdateInfo(%s)", packageName2);
            l2.g_2 taskSource = new l2.g_2();
            M2.g_2 request = new M2.g_2(updateService, taskSource, packageName2, taskSource);
            M2.g_2 postedRequest = new M2.g_2(serviceConnection, taskSource, taskSource, request);
            serviceConnection.a().post(postedRequest);
            task = taskSource.a;
        }
        I3.h_2.d(task, "getAppUpdateInfo(...)");
        O3.j updateInfoCallback = new O3.j(2, this);
        E0.r_2 successListener = new E0.r_2(7, updateInfoCallback);
        O0.b_2 executor = l2.h_2.a;
        l2.j listener = new l2.j(executor, successListener);
        // The success listener runs on the executor from l2.h_2.a. Failures get no listener here.
        task.b.i(listener);
        task.j();
    }

    /**
     * Fills items only when it is null. Widget ids whose memo file no longer exists on disk are
     * skipped.
     */
    public final void loadItems() {
        if (this.items != null) {
            return;
        }
        this.items = new ArrayList<>();
        int marker = CuteMemoWidgetProvider.initMarker;
        int[] widgetIds = com.bumptech.glide.c_2.k(N());
        Iterator<Number> it = ((ArrayList<Number>) DatabaseHolder.getWidgetIds(N())).iterator();
        while (it.hasNext()) {
            Number number = it.next();
            int intValue = number.intValue();
            String filePath = M2.b_2.n(N(), intValue);
            File file = new File(filePath);
            if (file.exists()) {
                ArrayList<PhotoItem> arrayList = this.items;
                if (arrayList != null) {
                    // The third argument is the negation of whether the id appears in the array
                    // from com.bumptech.glide.c_2.k.
                    arrayList.add(new PhotoItem(intValue, filePath, true ^ w3.d_2.u(widgetIds, intValue)));
                }
            }
        }
    }

    /**
     * Only argument 1 shows the restart prompt. Any other value, or a failed r() check, does
     * nothing.
     */
    public final void showUpdatePrompt(int i) {
        if (!r()) {
            return;
        }
        if (i != 1) {
            return;
        }
        MemoListDialogListener listener = new MemoListDialogListener(this, 3);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", o(R.string.message_update_downloaded));
        bundle.putString("positiveButtonLabel", o(R.string.label_restart));
        bundle.putString("negativeButtonLabel", o(android.R.string.cancel));
        confirmDialog.Q(bundle);
        confirmDialog.positiveListener = listener;
        // Cancel only dismisses the dialog.
        confirmDialog.negativeListener = new NoOpListener();
        confirmDialog.U(L().p(), "UpdatePromptDialog");
    }

    @Override
    public final void openMemoDetail(int i) {
        // Opens the editor for one widget id. "fromMemoList" tells the editor it was reached from
        // this list.
        SkinEditFragment skinEditFragment = new SkinEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("appWidgetId", i);
        bundle.putBoolean("fromMemoList", true);
        skinEditFragment.Q(bundle);
        FragmentTransition fragmentTransition = this.transition;
        if (fragmentTransition != null) {
            fragmentTransition.showFragment(skinEditFragment);
        } else {
            I3.h_2.h("mTransition");
            throw null;
        }
    }

    @Override
    public final View y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        I3.h_2.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_memo_list, viewGroup, false);
    }

    @Override
    public final void onDialogResult(int i) {
        // Only result code 2 leads to the X1.a_2.j call. Other codes are ignored.
        if (i == 2) {
            X1.a_2.j(L(), N(), this);
        }
    }

    @Override
    public final void onOptionChosen(int i) {
        // Option 0 calls M2.b_2.v with the activity's drawer layout, and option 1 calls X1.a_2.k.
        // Any other option does nothing.
        if (!r()) {
            return;
        }
        if (i != 0) {
            if (i == 1) {
                X1.a_2.k(L(), N(), this);
            }
        } else if (r()) {
            h.h_2 activity = L();
            View findViewById = L().findViewById(R.id.drawer_layout);
            I3.h_2.d(findViewById, "findViewById(...)");
            M2.b_2.v(activity, (FrameLayout) findViewById);
        }
    }
}
