/*
 * Lets the user tune one adjustment of ImageHolder.bitmap at a time on a GPU preview and write the
 * result back. Picking an item in the adjustment list moves the seek bar to that item's stored
 * intensity. Moving the bar, by hand or with the plus and minus buttons, re-applies the selected
 * item to the preview at the bar's position as a fraction of its maximum. currentValue keeps the
 * bar's last float position, and the step buttons start from it. Apply reads the rendered bitmap
 * back from the GL view, stores it in ImageHolder, and finishes with RESULT_OK once proceed
 * reports completion.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.xw.repo.BubbleSeekBar;

import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

import adjust.AdjustAdapter;
import adjust.OnAdjustSelectedListener;
import base.BaseActivity;
import base.ImageHolder;
import callback.CompletionCallback;

public class AdjustActivity extends BaseActivity implements OnAdjustSelectedListener {
    RecyclerView filterList;
    BubbleSeekBar seekBar;
    ImageView increaseButton;
    ImageView decreaseButton;
    ImageView applyButton;
    ImageView backButton;

    private ImageGLSurfaceView glView;
    RelativeLayout container;
    public float currentValue = 0.5f;

    private int selectedIndex = 0;

    /**
     * Resolves image names used in filter configs by decoding the asset of that name. An
     * unreadable asset gives null rather than an exception. Each call decodes a fresh bitmap,
     * which matters because loadImageOK recycles what it is handed.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            try (InputStream is = getAssets().open(name)) {
                return BitmapFactory.decodeStream(is);
            }
            catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };


    boolean flag1 = true;
    boolean flag2 = true;
    boolean flag3 = true;
    boolean flag4 = true;
    boolean flag5 = true;
    boolean flag6 = true;
    boolean flag7 = true;
    /**
     * Turns the item's stored intensity, a fraction, into a bar position. For example, intensity
     * 0.5 on a bar whose maximum is 100 gives currentValue 50 and progress 50. The int cast drops
     * any fraction, so 0.333 gives progress 33.
     */
    @Override
    public void onAdjustSelected(AdjustAdapter.AdjustItem item, int position, AdjustAdapter instance) {
        selectedIndex = position;
        Log.d("XXXXXXXX", "onAdjustSelected " + item.intensity + " " + seekBar.getMax());

        currentValue = item.intensity*seekBar.getMax();
        seekBar.setProgress((int) (currentValue));
    }

    /**
     * Fills the screen width if the image's scaled height fits the container. Otherwise it fills
     * the container height with a width kept in ratio, centred either way. Take a 1080-wide
     * screen, params 800 wide by 600 high and a 1200-high container: 1080*600/800 = 810 fits, so
     * the view matches the parent's width and wraps its height. Any exception is printed and the
     * layout stays as it was.
     */
    public void fitPreviewLayout() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int containerHeight = container.getHeight();

            float imageHeight = glView.getLayoutParams().height;
            float imageWidth = glView.getLayoutParams().width;

            int newImageScaledHeight = (int) (width * imageHeight / imageWidth);

            if (newImageScaledHeight <= containerHeight) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                glView.setLayoutParams(params);

            } else {
                // Too tall: the height fills the container and the width follows the ratio. A
                // 1000-high container with params 600 wide by 900 high gives 1000*600/900 = 666.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (containerHeight * imageWidth / imageHeight), RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                glView.setLayoutParams(params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_screen);
        // Registered before any filter is set, so configs that name images can be resolved through
        // loadImageCallback.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        loadBannerAd(this, findViewById(R.id.adViewMain));

        container = findViewById(R.id.container);

        glView = findViewById(R.id.myGLSurfaceView);
        filterList = findViewById(R.id.filterList);
        increaseButton = findViewById(R.id.increase);
        decreaseButton = findViewById(R.id.decrease);
        seekBar = findViewById(R.id.seekBar);
        applyButton = findViewById(R.id.apply);
        backButton = findViewById(R.id.back);

        // All views are looked up before the adapter exists and item 0 is selected, so any
        // selection callback finds seekBar in place.
        final AdjustAdapter adapter = new AdjustAdapter(getApplicationContext(), this);
        filterList.setAdapter(adapter);

        adapter.selectItem(0);


        // The image and filter can only go to the view once its GL surface exists, so they are set
        // here rather than directly in onCreate.
        glView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                glView.setImageBitmap(ImageHolder.bitmap);
                glView.setFilterWithConfig(adapter.getFilterConfig());
            }
        });

        glView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        // Delayed so the container has been laid out; before layout its height reads as zero.
        glView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fitPreviewLayout();
            }
        }, 300);

        // Back leaves without setting a result, so the caller sees RESULT_CANCELED.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustActivity.super.onBackPressed();
            }
        });


        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder is updated inside the result callback. proceed, setResult and finish
                // are posted to the main thread through runOnUiThread.
                glView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                    @Override
                    public void get(Bitmap bitmap) {
                        ImageHolder.bitmap = bitmap;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                proceed(AdjustActivity.this, new CompletionCallback() {
                                    @Override
                                    public void onComplete() {
                                        setResult(RESULT_OK);
                                        finish();


                                    }
                                });
                            }
                        });
                    }
                });
            }
        });


        // Steps five units down from the last float position, truncated. currentValue 50.7 gives
        // progress 45; the increase button likewise gives 55.
        decreaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar.setProgress((int) (currentValue - 5.0f));
            }
        });

        increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar.setProgress((int) (currentValue + 5.0f));
            }
        });


        // Each change records the float position and re-applies the selected item as a fraction of
        // the maximum. For example, 30 on a bar of 100 applies 0.3.
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                currentValue = progressFloat;

                AdjustAdapter.AdjustItem item = adapter.getSelectedItem();

                item.apply(glView, progressFloat / bubbleSeekBar.getMax(), true);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });


    }

    static ImageGLSurfaceView glViewOf(AdjustActivity activity) {
        return activity.glView;
    }
}
