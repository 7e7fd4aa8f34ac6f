/*
 * Shows a row of image cells from resource ids and reports the tapped cell's position to the
 * context. The context must implement OnGradientSelectedListener, which is cast only at tap time.
 */
package sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of sample images; a tap reports its position to the context, an OnGradientSelectedListener. */
public class GradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnGradientSelectedListener {
        void onGradientSelected(int position);
    }

    private final Context context;
    private final int[] images;

    /**
     * The type argument is not stored or read here.
     */
    public GradientAdapter(Context context, int[] images, GradientType type) {
        this.context = context;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ColorAdapter.cell(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ImageView) holder.itemView).setImageResource(images[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((OnGradientSelectedListener) context).onGradientSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per resource id, with no extra leading cell.
        return images.length;
    }
}
