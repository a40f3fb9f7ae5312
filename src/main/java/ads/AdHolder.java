package ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.editor.SkinEditFragment;

/**
 * The loaded rewarded ad, the skin index that watching it unlocks, and the editor that shows it.
 */
public final class AdHolder {
    public static RewardedAd ad;
    public static int skinIndex;
    public static SkinEditFragment editor;
}
