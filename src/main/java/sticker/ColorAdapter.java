/*
 * Shows a row of square colour cells built by the shared cell factory. Cell 0 shows an edit icon
 * on light grey. Every other cell is a swatch filled with Color.parseColor of its string. A tap
 * reports the cell position to the listener.
 */
package sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of colours: cell 0 stands for the colour picker, cells ≥ 1 are Color.parseColor swatches. */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnColorClickListener {
        void onColorClick(int position);
    }

    private final Context context;
    /**
     * colors[0] is never parsed, because cell 0 always shows the picker icon.
     */
    private final String[] colors;
    private final OnColorClickListener listener;

    public ColorAdapter(Context context, String[] colors, OnColorClickListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    /** A square image cell, shared by the sticker adapters. */
    static RecyclerView.ViewHolder cell(Context context) {
        // Cells are 40 dp square, so 80 px at density 2, with margins of a tenth of that on each
        // side.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 10, size / 10, size / 10, size / 10);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return cell(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView view = (ImageView) holder.itemView;
        if (position == 0) {
            view.setImageResource(android.R.drawable.ic_menu_edit);
            view.setBackgroundColor(Color.LTGRAY);
        } else {
            // Clears any icon a recycled cell may still hold from being cell 0.
            view.setImageDrawable(null);
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise,
            // so entries from 1 on must be colour strings such as "#FF0000".
            view.setBackgroundColor(Color.parseColor(colors[position]));
        }
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener gets the position this cell was bound with.
                listener.onColorClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes entry 0, so n strings give the picker plus n - 1 swatches.
        return colors.length;
    }
}
