package model;

/**
 * One skin of the skin list; a locked skin must be unlocked before it can be chosen.
 */
public final class SkinItem {
    public final String name;
    public final boolean locked;

    public SkinItem(String name) {
        this(name, false);
    }

    public SkinItem(String name, boolean locked) {
        this.name = name;
        this.locked = locked;
    }
}
