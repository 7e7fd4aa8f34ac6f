/*
 * Shows a row of pattern cells whose count equals EditorSettings.patterns.length. Cell 0 shows a
 * cancel icon, and cell p from 1 on shows patterns[p]. A tap reports the position to the context,
 * which must implement OnStyleSelectedListener.
 */
package sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import base.EditorSettings;

/**
 * The pattern fills of EditorSettings.patterns; cell 0 stands for "no pattern". A tap reports its
 * position to the context, an OnStyleSelectedListener.
 */
public class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnStyleSelectedListener {
        void onStyleSelected(int position);
    }

    private final Context context;

    public StyleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ColorAdapter.cell(context);
    }

    /**
     * Because of the cell 0 branch, patterns[0] is never displayed, although it is counted in
     * getItemCount.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ImageView) holder.itemView).setImageResource(position == 0
                ? android.R.drawable.ic_menu_close_clear_cancel : EditorSettings.patterns[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((OnStyleSelectedListener) context).onStyleSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With the 17 patterns, cells 0 to 16 are shown: "none" plus patterns[1] to patterns[16].
        return EditorSettings.patterns.length;
    }
}
