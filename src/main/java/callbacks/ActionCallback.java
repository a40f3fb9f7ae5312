package callbacks;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;

import ads.AdHolder;
import app.stationery.SkinAdapter;
import model.SkinItem;
import store.SkinStore;

/**
 * The reward for watching the ad: unlocks the skin at AdHolder.skinIndex and lets the editor select it.
 */
public final class ActionCallback implements OnUserEarnedRewardListener {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        if (SkinStore.unlockedSkins == null) {
            SkinStore.unlockedSkins = new ArrayList();
        }
        SkinStore.unlockedSkins.add(((SkinItem) SkinAdapter.skins.get(AdHolder.skinIndex)).name);
        // The ad is used up; the editor loads the next one when it unlocks the skin.
        AdHolder.ad = null;
        if (AdHolder.editor != null) {
            AdHolder.editor.onSkinUnlocked(AdHolder.skinIndex);
        }
    }
}
