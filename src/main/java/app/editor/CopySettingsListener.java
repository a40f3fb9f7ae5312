package app.editor;

import app.stationery.OnSelectListener;

/**
 * Told the memo picked in the widget list; copies that memo's settings into the
 * editor's memo, the widget at position.
 */
public final class CopySettingsListener implements OnSelectListener {
    public final int position;
    public final SkinEditFragment owner;

    public CopySettingsListener(int position, SkinEditFragment owner) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onSelect(int pickedWidgetId) {
        owner.copySettings(pickedWidgetId);
    }
}
