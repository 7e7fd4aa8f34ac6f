/*
 * Shows ImageHolder.bitmap in an image view and a blurred copy in SplashView. The user edits the
 * SplashView with a brush whose size comes from the seek bar. A first blur at radius 3 is computed
 * in onCreate on the calling thread. In blur mode, each new amount from the number button, 0 to
 * 15, starts a BlurTask. The task re-blurs the untouched original off the main thread, swaps the
 * result into SplashView and recycles the previous blur. Undo and redo dim their buttons by
 * whether SplashView's stacks still hold entries. Apply bakes SplashView's mask into the original,
 * stores it in ImageHolder and returns RESULT_OK.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welsato.boy_photoeditornew.SplashView;
import com.welsato.boy_photoeditornew.elegantnumberbutton.view.ElegantNumberButton;

import java.text.MessageFormat;

import org.wysaid.nativePort.CGEImageHandler;

import base.BaseActivity;
import base.ImageHolder;
import processing.ProcessingScope;

public class BlurActivity extends BaseActivity {
    private ElegantNumberButton amountButton;
    private ImageView previewImage;
    private RelativeLayout progressOverlay;
    private FrameLayout frame;

    private SeekBar brushSizeSeekBar;
    private Bitmap blurBitmap, splashBitmap;
    public LinearLayout toolbar;

    public boolean splashMode;


    /**
     * These are static so they can be reached from the listeners. Each new instance overwrites
     * them with its own views, and onDestroy clears them while they still hold this screen's.
     */
    public static ImageView undoButton;
    public static ImageView redoButton;
    public Bitmap originalBitmap;

    public SplashView splashView;

    public TextView titleText;

    /**
     * Runs one CGE blur pass between ProcessingScope begin and end and returns the handler's
     * result bitmap. The amount is written as text, radius/10, so 3 becomes "0.3" and 15 becomes
     * "1.5". Passing a String keeps MessageFormat from formatting a number by locale, which could
     * insert a comma. The result is read before release frees the handler.
     */
    public static Bitmap applyBlur(Bitmap input, float radius) {
        ProcessingScope scope = ProcessingScope.getInstance();
        scope.begin();

        CGEImageHandler imageHandler = new CGEImageHandler();
        imageHandler.initWithBitmap(input);

        imageHandler.setFilterWithConfig(MessageFormat.format("@blur lerp {0}", "" + radius / 10f));

        imageHandler.processFilters();
        Bitmap output = imageHandler.getResultBitmap();
        imageHandler.release();

        scope.end();
        return output;
    }



    public void setOriginalBitmap(Bitmap bitmap) {
        this.originalBitmap = bitmap;
    }

    public void setBlurBitmap(Bitmap bitmap) {
        this.blurBitmap = bitmap;
    }

    public void setLoading(boolean loading) {
        progressOverlay.setVisibility(loading? View.VISIBLE: View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        loadBannerAd(this, findViewById(R.id.adViewMain));
        // Both bitmaps come from the same holder bitmap. onDestroy recycles only blurBitmap, the
        // derived one.
        setBlurBitmap(applyBlur(ImageHolder.bitmap, 3f));
        setOriginalBitmap(ImageHolder.bitmap);

        progressOverlay = findViewById(R.id.overlay);
        progressOverlay.setVisibility(View.GONE);

        previewImage = findViewById(R.id.image);
        splashView = findViewById(R.id.splashView);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        frame = findViewById(R.id.frame);
        undoButton = findViewById(R.id.undo);

        // Alpha 1 marks an action still available; an empty stack dims the button. This handler
        // reads redoButton, which is assigned below, but clicks only arrive after onCreate
        // finishes.
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splashView.undo();

                if(!splashView.undoStack.empty())
                    undoButton.setAlpha(1f);
                else
                    undoButton.setAlpha(0.2f);

                if(!splashView.redoStack.empty())
                    redoButton.setAlpha(1f);
                else
                    redoButton.setAlpha(0.2f);

            }
        });

        redoButton = findViewById(R.id.redo);
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                splashView.redo();

                if(!splashView.undoStack.empty())
                    undoButton.setAlpha(1f);
                else
                    undoButton.setAlpha(0.5f);

                if(!splashView.redoStack.empty())
                    redoButton.setAlpha(1f);
                else
                    redoButton.setAlpha(0.5f);

            }
        });

        brushSizeSeekBar = findViewById(R.id.brush);
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brush size is progress plus 25, so a bar at 0 gives 25 and at 75 gives 100.
                splashView.setBrushSize(progress+25);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                splashView.resetBrush();
            }
        });
        previewImage.setImageBitmap(originalBitmap);

        titleText = findViewById(R.id.title);

        amountButton = findViewById(R.id.button);

        // splashMode is read only here, so it must be set before onCreate reaches this line to
        // have any effect.
        if (splashMode) {
            splashView.setImageBitmap(splashBitmap);
            amountButton.setVisibility(View.GONE);
            titleText.setText("SPLASH");
        } else {
            splashView.setImageBitmap(blurBitmap);
            titleText.setText("Blur Image");

            amountButton.setRange(0, 15);
        }

        amountButton.setOnValueChangeListener(new ElegantNumberButton.OnValueChangeListener() {
            @Override
            public void onValueChange(ElegantNumberButton view, int oldValue, int newValue) {
                // execute queues on AsyncTask's default serial executor. Quick changes are
                // therefore blurred one after another, and the last value finishes last.
                new BlurTask(newValue).execute();
            }
        });

        splashView.refreshDrawableState();
        splashView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        splashView.setSplashMode(5);

        findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mask is applied to the original, not to the blur, and the result replaces
                // the holder's bitmap.
                ImageHolder.bitmap = splashView.applyMask(originalBitmap);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close finishes without a result, so the caller sees RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (blurBitmap != null)
            blurBitmap.recycle();
        blurBitmap = null;


        if (splashBitmap != null)
            splashBitmap.recycle();
        splashBitmap = null;


        // Only the reference is dropped, since this bitmap is still the one in ImageHolder.
        originalBitmap = null;

        // Clears the statics only while they still point at this screen's views, so a newer
        // instance that already replaced them keeps its buttons.
        if (undoButton == findViewById(R.id.undo)) {
            undoButton = null;
            redoButton = null;
        }
    }

    /**
     * Re-blurs the saved source at a new amount, showing the overlay meanwhile. Only
     * doInBackground runs off the main thread; the pre and post steps touch views on the main
     * thread.
     */
    class BlurTask extends AsyncTask<Void, Bitmap, Bitmap> {
        private float radius;
        // Taken when the task is made, since onDestroy drops originalBitmap before a queued task
        // may run.
        private final Bitmap source = originalBitmap;
        public BlurTask(float radius) {
            this.radius = radius;
        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            return applyBlur(source, radius);
        }

        @Override
        public void onPostExecute(Bitmap output) {
            setLoading(false);
            splashView.setImageBitmap(output);
            // The blur shown before is replaced, so it is recycled and the new one is kept for
            // onDestroy.
            if (blurBitmap != null)
                blurBitmap.recycle();
            setBlurBitmap(output);
        }
    }
}
