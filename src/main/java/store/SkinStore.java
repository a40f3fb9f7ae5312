package store;

import java.util.ArrayList;

/**
 * Names of the locked skins that have been unlocked.
 */
public final class SkinStore {
    public static ArrayList unlockedSkins;
}
