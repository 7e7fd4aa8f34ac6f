package adjust;

/** Told when an adjustment is picked, by a tap or by AdjustAdapter.selectItem. */
public interface OnAdjustSelectedListener {
    /**
     * position equals item.index; instance is the adapter that made the call.
     */
    void onAdjustSelected(AdjustAdapter.AdjustItem item, int position, AdjustAdapter instance);
}
