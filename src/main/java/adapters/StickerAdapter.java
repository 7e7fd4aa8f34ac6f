/*
 * Shows a grid of sticker thumbnails decoded from asset paths and hands the tapped path back as
 * the result of the hosting screen. Each bind opens its asset, decodes it into the cell and sets a
 * click listener. The click listener sets RESULT_OK with the path under the "sticker" extra and
 * finishes the screen. EditorActivity reads that extra and opens the same asset to build a
 * DrawableSticker.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import com.welsato.boy_photoeditornew.R;

/**
 * Grid of sticker thumbnails, one per asset path; a tap returns the path to the caller.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    /**
     * Asset-relative paths, one per cell, in display order; the list is kept, not copied.
     */
    ArrayList<String> paths;
    /**
     * Must be the Activity to return the result from, because the click handler casts it to
     * Activity.
     */
    Context context;

    public StickerAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder casts itemView straight to ImageView, so the root of item_sticker must
        // be an ImageView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = paths.get(position);
        // try-with-resources closes the asset stream whether or not decoding succeeds.
        try (InputStream in = context.getAssets().open(path)) {
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset is only logged, so a recycled cell keeps whatever image it showed
            // before.
            e.printStackTrace();
        }
        // The lambda captures path, so a tap returns the path bound here.
        holder.itemView.setOnClickListener(view -> {
            Activity activity = (Activity) context;
            // "sticker" is the key EditorActivity reads for a STICKER result.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("sticker", path));
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
