/*
 * Lets a host report whether it is enabled and accept a SkinEditFragment callback.
 */
package app.editor;

public interface MemoTransition {

    void addCallback(SkinEditFragment callback);

    boolean isEnabled();
}
