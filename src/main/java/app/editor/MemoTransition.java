/*
 * Lets a host report whether it is enabled and accept a SkinEditFragment callback, show a fragment
 * and go back to the memo list.
 */
package app.editor;

import androidx.fragment.app.Fragment;

public interface MemoTransition {

    void addCallback(SkinEditFragment callback);

    boolean isEnabled();

    void showFragment(Fragment fragment);

    void apply();
}
