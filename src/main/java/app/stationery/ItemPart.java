package app.stationery;

public enum ItemPart {
    HEADER(0),
    FOOTER(1),
    SECTION(2),
    BODY(3);

    /**
     * PhotoAdapter.getItemViewType returns this as the view type, so the values must stay distinct.
     */
    public final int value;

    ItemPart(int value) {
        this.value = value;
    }
}
