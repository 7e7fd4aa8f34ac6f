/*
 * The main screen: it picks a photo, keeps it in ImageHolder.bitmap, and shows it under a
 * StickerView. Each tool button starts a tool screen for a result, but only once a photo exists.
 * onActivityResult handles RESULT_OK by request code. A picked photo is decoded into the shared
 * bitmap, and a text result adds the static textSticker. A sticker result decodes the returned
 * asset path into a DrawableSticker. Every OK result ends by redisplaying ImageHolder.bitmap,
 * which covers tools that replaced it.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welsato.boy_photoeditornew.textact.StickerView;

import java.io.IOException;
import java.io.InputStream;

import base.BaseActivity;
import base.ImageHolder;
import sticker.DrawableSticker;
import sticker.TextSticker;

/**
 * The launcher: picks a photo into ImageHolder.bitmap, shows it under the stickers, and opens each
 * tool for a result. A tool that returns RESULT_OK has left its photo in ImageHolder.bitmap.
 */
public class EditorActivity extends BaseActivity {
    /** Set by the text screen: the sticker it made, and the one its style changes go to. */
    public static TextSticker textSticker, currentTextSticker;

    /**
     * Request codes that onActivityResult uses to tell which screen answered; each must be
     * distinct.
     */
    static final int PICK_PHOTO = 1, ROTATE = 2, BLUR = 3, OVERLAY = 4, ADJUST = 5, STICKER = 6, TEXT = 7;

    ImageView photoView;
    StickerView stickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        photoView = findViewById(R.id.photo);
        stickerView = findViewById(R.id.editorStickers);
        // Shows the shared photo, which may still be null on first launch.
        photoView.setImageBitmap(ImageHolder.bitmap);

        findViewById(R.id.pickPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any content provider offering an image can answer; its Uri arrives in
                // data.getData().
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
        openOnClick(R.id.openRotate, RotateActivity.class, ROTATE);
        openOnClick(R.id.openBlur, BlurActivity.class, BLUR);
        openOnClick(R.id.openOverlay, OverlayActivity.class, OVERLAY);
        openOnClick(R.id.openAdjust, AdjustActivity.class, ADJUST);
        openOnClick(R.id.openSticker, StickerActivity.class, STICKER);
        // The text screen returns no extra; it leaves its sticker in the static textSticker field.
        openOnClick(R.id.openText, TextStickerActivity.class, TEXT);
    }

    /** Every tool edits ImageHolder.bitmap, so none opens before a photo is picked. */
    private void openOnClick(int buttonId, final Class<?> screen, final int requestCode) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImageHolder.bitmap == null) {
                    Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivityForResult(new Intent(EditorActivity.this, screen), requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed screen changes nothing, not even the displayed photo.
        if (resultCode != RESULT_OK) return;
        try {
            if (requestCode == PICK_PHOTO) {
                // BitmapFactory.decodeStream returns null for data it cannot decode, which would
                // leave ImageHolder.bitmap null and the tool buttons blocked again.
                ImageHolder.bitmap = decode(getContentResolver().openInputStream(data.getData()));
            } else if (requestCode == TEXT) {
                stickerView.addSticker(textSticker, "Text");
            } else if (requestCode == STICKER) {
                // The path is the "sticker" extra set by StickerAdapter, relative to the app's
                // assets.
                Bitmap sticker = decode(getAssets().open(data.getStringExtra("sticker")));
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), sticker)), "Sticker");
            }
        } catch (IOException e) {
            // A read failure is only logged; the code still falls through to redisplay the current
            // photo.
            Log.e("EditorActivity", "cannot read the picked image", e);
        }
        // Runs for every OK result, so tool screens that replaced ImageHolder.bitmap are shown
        // without a branch of their own.
        photoView.setImageBitmap(ImageHolder.bitmap);
    }

    private static Bitmap decode(InputStream stream) throws IOException {
        // Wrapping the stream in try-with-resources closes it after decoding, even when the caller
        // opened it inline.
        try (InputStream in = stream) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
