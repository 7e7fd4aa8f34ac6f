/*
 * Lists six image adjustments and maps a slider fraction in 0..1 onto each adjustment's own value
 * range. getFilterConfig joins their configs into one engine config, so item k is filter k of that
 * config. apply then addresses the filter by that same index. selectItem records the chosen row,
 * recolours the rows and tells the listener. The listener must therefore read getSelectedItem or
 * the passed item to drive the view.
 */
package adjust;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welsato.boy_photoeditornew.R;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The adjustments of the Adjust screen. Each is one filter of a single engine config, so its
 * position in the list is also its index in that config.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.Holder> {

    /** One adjustment: its engine filter, its range and its current intensity (0..1). */
    public static class AdjustItem {
        /**
         * String resource id of the label shown in the row.
         */
        final int name;
        /**
         * The engine command for this filter at its default value; getFilterConfig joins these.
         */
        final String config;
        final float min, max;
        /**
         * Position of this filter inside the joined config, which must equal its position in
         * items.
         */
        final int index;
        public float intensity;

        AdjustItem(int index, int name, String config, float min, float def, float max) {
            this.index = index;
            this.name = name;
            this.config = config;
            this.min = min;
            this.max = max;
            // Stores the default as a fraction of the range. Contrast has min 0, def 1 and max 2,
            // so (1 - 0) / (2 - 0) = 0.5; sharpen has min 0, def 0 and max 10, so 0.
            intensity = (def - min) / (max - min);
        }

        /** Keeps fraction as the intensity and sets the matching value in [min, max] on view. */
        public void apply(ImageGLSurfaceView view, float fraction, boolean process) {
            // The fraction is remembered so the slider can be restored when this adjustment is
            // selected again.
            intensity = fraction;
            // Maps the fraction back into the range. For exposure (-2..2), a fraction of 0.75
            // gives -2 + 0.75 * 4 = 1. The process flag is passed on unchanged.
            view.setFilterIntensityForIndex(min + fraction * (max - min), index, process);
        }
    }

    /**
     * The first constructor argument must match each item's array position, because it is used as
     * the filter index within getFilterConfig's output.
     */
    private final AdjustItem[] items = {
            new AdjustItem(0, R.string.adjust_brightness, "@adjust brightness 0", -1, 0, 1),
            new AdjustItem(1, R.string.adjust_contrast, "@adjust contrast 1", 0, 1, 2),
            new AdjustItem(2, R.string.adjust_saturation, "@adjust saturation 1", 0, 1, 2),
            new AdjustItem(3, R.string.adjust_sharpen, "@adjust sharpen 0", 0, 0, 10),
            new AdjustItem(4, R.string.adjust_exposure, "@adjust exposure 0", -2, 0, 2),
            new AdjustItem(5, R.string.adjust_whitebalance, "@adjust whitebalance 0 1", -1, 0, 1)};

    private final Context context;
    private final OnAdjustSelectedListener listener;
    /**
     * Index of the highlighted row; starts at 0, brightness.
     */
    private int selected;

    public AdjustAdapter(Context context, OnAdjustSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Every adjustment at its default, in list order. */
    public String getFilterConfig() {
        StringBuilder sb = new StringBuilder();
        for (AdjustItem item : items) {
            // A space goes before every config except the first, giving "@adjust brightness 0
            // @adjust contrast 1 …".
            sb.append(sb.length() == 0 ? "" : " ").append(item.config);
        }
        return sb.toString();
    }

    public AdjustItem getSelectedItem() {
        return items[selected];
    }

    public void selectItem(int position) {
        selected = position;
        // Rebinds every row so the old and new selections both get their text colour updated.
        notifyDataSetChanged();
        // The listener is called after the highlight changes, for a tap and for a direct call
        // alike.
        listener.onAdjustSelected(items[position], position, this);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adjust_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.name.setText(items[position].name);
        holder.name.setTextColor(ContextCompat.getColor(context,
                position == selected ? R.color.adjust_selected : R.color.adjust_text));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position at tap time rather than the position
                // captured at bind.
                selectItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.adjustName);
        }
    }
}
