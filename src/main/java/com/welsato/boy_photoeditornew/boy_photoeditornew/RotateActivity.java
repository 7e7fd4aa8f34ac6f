/*
 * Rotates and mirrors ImageHolder.bitmap in quarter turns and flips, showing each step, and saves
 * on request. One Matrix collects every rotation and flip in click order. Each click rebuilds
 * currentBitmap from the untouched holder bitmap with the whole matrix, so steps never stack on an
 * already transformed copy. Save puts currentBitmap into ImageHolder and returns RESULT_OK. Cancel
 * goes through onBackPressed and leaves without a result.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import base.BaseActivity;
import base.ImageHolder;

public class RotateActivity extends BaseActivity {
    ImageView imageView;
    ImageView saveButton;
    ImageView backButton;
    ImageView rotateLeftButton;
    ImageView rotateRightButton;
    ImageView flipHorizontalButton;
    ImageView flipVerticalButton;
    RelativeLayout container;
    RelativeLayout topBar;

    /**
     * Starts as the holder's bitmap, so Save with no edits keeps the image as it was. After any
     * successful click it is a new bitmap built from the holder's.
     */
    Bitmap currentBitmap;
    /**
     * Never reset, so two right turns give 180 degrees and a left then a right give back the
     * start.
     */
    Matrix matrix;

    /**
     * Set only by the flip handlers, from the holder bitmap's size just before each rebuild.
     */
    int bitmapWidth, bitmapHeight;

    /**
     * Fills the screen width when the scaled height fits the container, otherwise fills its
     * height. A 1080-wide screen with params 1000 wide by 1500 high gives 1620. In a 1400-high
     * container that does not fit, so the width becomes 1400*1000/1500 = 933.
     */
    public void fitImageToContainer() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int containerHeight = container.getHeight();

            float imageHeight = imageView.getLayoutParams().height;
            float imageWidth = imageView.getLayoutParams().width;

            int newImageScaledHeight = (int) (width * imageHeight / imageWidth);

            if (newImageScaledHeight <= containerHeight) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                imageView.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (containerHeight * imageWidth / imageHeight), RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                imageView.setLayoutParams(params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, since the platform throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate_screen);
        currentBitmap = ImageHolder.bitmap;


        loadBannerAd(this, findViewById(R.id.adViewMain));

        topBar = findViewById(R.id.container);
        container = findViewById(R.id.rotateContainer);

        rotateLeftButton = findViewById(R.id.rotate_left);
        rotateRightButton = findViewById(R.id.rotate_right);

        imageView = findViewById(R.id.myGLSurfaceView);
        saveButton = findViewById(R.id.save);
        flipHorizontalButton = findViewById(R.id.flip_horizontal);
        flipVerticalButton = findViewById(R.id.flip_vertical);

        matrix = new Matrix();
        backButton = findViewById(R.id.cancel);
        imageView.setImageBitmap(ImageHolder.bitmap);
        backButton.setOnClickListener(new BackClickListener());
        rotateLeftButton.setOnClickListener(new RotateLeftListener());
        rotateRightButton.setOnClickListener(new RotateRightListener());
        saveButton.setOnClickListener(new SaveListener());
        flipVerticalButton.setOnClickListener(new FlipVerticalListener());
        flipHorizontalButton.setOnClickListener(new FlipHorizontalListener());
        // Delayed so the container has been laid out and reports a real height.
        imageView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                fitImageToContainer();
            }
        }, 300);

    }
    /**
     * A -90 turn, counterclockwise, is posted after what the matrix already holds, so it turns the
     * image as currently shown. Four left turns return to the start.
     */
    class RotateLeftListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            matrix.postRotate(-90);
            currentBitmap = Bitmap.createBitmap(ImageHolder.bitmap, 0, 0, ImageHolder.bitmap.getWidth(), ImageHolder.bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(currentBitmap);
        }
    }

    class RotateRightListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            matrix.postRotate(90);
            currentBitmap = Bitmap.createBitmap(ImageHolder.bitmap, 0, 0, ImageHolder.bitmap.getWidth(), ImageHolder.bitmap.getHeight(), matrix, true);
            imageView.setImageBitmap(currentBitmap);
        }
    }

    /**
     * Stores the latest transformed bitmap, or the untouched one if nothing was clicked.
     */
    class SaveListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ImageHolder.bitmap = currentBitmap;
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Cancel defers to onBackPressed, which only calls the default, so the caller gets
     * RESULT_CANCELED.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class FlipVerticalListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Without a holder bitmap nothing is transformed, and the handler goes straight to the
            // toast.
            if(ImageHolder.bitmap != null){
                bitmapWidth = ImageHolder.bitmap.getWidth();
                bitmapHeight = ImageHolder.bitmap.getHeight();
                // postScale puts the flip after any existing rotation, so it flips the image as
                // shown. Flipping twice restores the original orientation.
                matrix.postScale(1, -1);

                try {
                    currentBitmap = Bitmap.createBitmap(ImageHolder.bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
                    imageView.setImageBitmap(currentBitmap);
                    return;
                }catch (Exception ignored){
                    // a failed flip falls through to the toast
                }
            }
            Toast.makeText(getApplicationContext(),"Select Image",Toast.LENGTH_SHORT).show();


        }
    }

    class FlipHorizontalListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (ImageHolder.bitmap != null) {
                bitmapWidth = ImageHolder.bitmap.getWidth();
                bitmapHeight = ImageHolder.bitmap.getHeight();
                // Mirrors left to right after any earlier rotations and flips, acting on the image
                // as shown; two horizontal flips cancel out.
                matrix.postScale(-1, 1);

                try {
                    currentBitmap = Bitmap.createBitmap(ImageHolder.bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                    imageView.setImageBitmap(currentBitmap);
                    return;
                }catch (Exception e){
                    // a failed flip falls through to the toast
                }
            }
            Toast.makeText(getApplicationContext(),"Select Image",Toast.LENGTH_SHORT).show();
        }
    }

}
