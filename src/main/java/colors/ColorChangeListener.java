package colors;

/**
 * Told of each colour the picker dialog applies; category 0 is skin, 1 accent, 2 text.
 */
public interface ColorChangeListener {

    void onColorChange(int category, int color);
}
