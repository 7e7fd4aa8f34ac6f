/*
 * Shows a "no overlay" cell followed by one thumbnail per overlay asset, and reports the tapped
 * cell's position to the listener. The extra leading cell shifts every asset by one, so the list
 * has assetPaths.size() + 1 cells. The listener gets raw adapter positions, with 0 meaning none.
 */
package overlay;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsato.boy_photoeditornew.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Overlay thumbnails. Cell 0 is "no overlay"; cell p >= 1 shows asset p-1, so positions match the
 * screen's filterConfigs.
 */
public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.Holder> {

    public interface OnOverlaySelectedListener {
        void onOverlaySelected(int position);
    }

    /**
     * Asset-relative paths; entry k is shown in cell k + 1.
     */
    private final ArrayList<String> assetPaths;
    private final Context context;
    private final OnOverlaySelectedListener listener;

    public OverlayAdapter(ArrayList<String> assetPaths, Context context, OnOverlaySelectedListener listener) {
        this.assetPaths = assetPaths;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.overlay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        if (position == 0) {
            // A platform cancel icon marks the cell that removes the overlay.
            holder.image.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        } else {
            // Subtracts one to skip the leading "none" cell; cell 3 shows assetPaths.get(2).
            try (InputStream is = context.getAssets().open(assetPaths.get(position - 1))) {
                holder.image.setImageBitmap(BitmapFactory.decodeStream(is));
            } catch (IOException e) {
                // Clears the image so a recycled cell does not keep another overlay's thumbnail.
                holder.image.setImageDrawable(null);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays right even after the list changes.
                listener.onOverlaySelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra cell is the "no overlay" entry at position 0.
        return assetPaths.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.overlayThumb);
        }
    }
}
