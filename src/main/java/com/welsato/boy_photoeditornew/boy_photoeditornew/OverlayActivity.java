/*
 * Previews ImageHolder.bitmap on a GPU view with one bundled overlay image blended in, and writes
 * the blended result back. Thumbnails come from listing the assets folder "overlay". The chosen
 * list position indexes filterConfigs, whose entries name an overlay asset that the native library
 * loads through loadImageCallback. Position 0 removes the filter. Apply reads the rendered bitmap
 * from the GL view, stores it in ImageHolder and finishes with RESULT_OK.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

import base.BaseActivity;
import base.ImageHolder;
import overlay.OverlayAdapter;

public class OverlayActivity extends BaseActivity {
    private ArrayList<String> assetPaths = new ArrayList<>();

    RecyclerView overlayList;
    ImageGLSurfaceView glView;
    OverlayAdapter overlayAdapter;
    ImageView previewImage;
    RelativeLayout container;

    /**
     * One config per list position, 21 in all, so a chosen position must fall within 0..20. Each
     * entry names its overlay by asset path, which loadImage opens.
     */
    String filterConfigs[] =
             {"#unpack @krblend sr overlay/ovrl1.jpg 100",
                    "#unpack @krblend sr overlay/ovrl1.jpg 100",
                    "#unpack @krblend sr overlay/ovrl2.jpg 100",
                    "#unpack @krblend sr overlay/ovrl3.jpg 100",
                    "#unpack @krblend sr overlay/ovrl4.jpg 100",
                    "#unpack @krblend sr overlay/ovrl5.jpg 100",
                    "#unpack @krblend sr overlay/ovrl6.jpg 100",
                    "#unpack @krblend sr overlay/ovrl7.jpg 100",
                    "#unpack @krblend sr overlay/ovrl8.jpg 100",
                    "#unpack @krblend sr overlay/ovrl9.jpg 100",
                    "#unpack @krblend sr overlay/zovrl10.jpg 100",
                    "#unpack @krblend sr overlay/zovrl11.jpg 100",
                    "#unpack @krblend sr overlay/zovrl12.jpg 100",
                    "#unpack @krblend sr overlay/zovrl13.jpg 100",
                    "#unpack @krblend sr overlay/zovrl14.jpg 100",
                    "#unpack @krblend sr overlay/zovrl15.jpg 100",
                    "#unpack @krblend sr overlay/zovrl16.jpg 100",
                    "#unpack @krblend sr overlay/zovrl17.png 100",
                    "#unpack @krblend sr overlay/zovrl18.png 100",
                    "#unpack @krblend sr overlay/zovrl19.png 100",
                    "#unpack @krblend sr overlay/zovrl20.png 100"};

    /**
     * Replaces assetPaths with a fresh list of "folder/name" paths, so repeated calls do not
     * append to old results. If listing throws, the error is printed and the paths gathered so
     * far, possibly none, are returned.
     */
    public ArrayList<String> listOverlayAssets(String folder) {

        assetPaths = new ArrayList<String>();
        try {
            AssetManager assetManager = getAssets();

            String[] files = assetManager.list(folder);
            for (String file : files) {
                assetPaths.add(folder + File.separator + file);
                Log.e("pathList item", folder + File.separator + file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return assetPaths;
    }

    /**
     * Decodes the named asset, such as a path taken from a filter config, and returns null if it
     * cannot be opened. A fresh bitmap is decoded per call because loadImageOK recycles each one.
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

        // Recycles the bitmap as soon as the library reports it loaded, so this screen holds no
        // reference to it.
        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    };

    /**
     * Uses the GL view's layout-param ratio and gives both views the same params, so the image
     * view covers the same centred area. A 720-wide screen with params 1000 wide by 500 high gives
     * a scaled height of 360. If the container is 900 high, that fits, so the width is full.
     */
    public void fitGlViewToScreen() {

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
                previewImage.setLayoutParams(params);

            } else {
                // Too tall: the height fills the container. An 800-high container with params 400
                // wide by 1000 high gives a width of 800*400/1000 = 320.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (containerHeight * imageWidth / imageHeight), RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                glView.setLayoutParams(params);
                previewImage.setLayoutParams(params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay_screen);
        // Registered before any overlay config is set, so the asset named in it can be loaded.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        loadBannerAd(this, findViewById(R.id.adViewMain));
        container = findViewById(R.id.overlayContainer);
        overlayList = findViewById(R.id.overlayList);

        glView = findViewById(R.id.myGLSurfaceView);
        previewImage = findViewById(R.id.overlaysPreviewImage);

        // The image is set once the GL surface exists; no filter is applied until an overlay is
        // picked.
        glView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                glView.setImageBitmap(ImageHolder.bitmap);
            }
        });

        glView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
        // Delayed so the container has been laid out and reports a real height.
        glView.postDelayed(new Runnable() {
            @Override
            public void run() {
                fitGlViewToScreen();
            }
        }, 300);


        // Must run before the adapter is built, because the adapter receives the assetPaths field
        // that this call replaces.
        listOverlayAssets("overlay");
        overlayAdapter =
                new OverlayAdapter(assetPaths, this, new OverlayAdapter.OnOverlaySelectedListener() {
                    @Override
                    public void onOverlaySelected(int position) {
                        // Position 0 clears the filter so the plain image shows. Any other
                        // position sets the config at that index.
                        if(position==0){
                            glView.setFilterWithConfig(null);
                        }
                        else{
                            glView.setFilterWithConfig(filterConfigs[position]);
                        }
                    }
                });
        overlayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        overlayList.setAdapter(overlayAdapter);

        // Back finishes without a result, so the caller sees RESULT_CANCELED.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is updated and the screen finished from within the result callback.
                glView.getResultBitmap(new ImageGLSurfaceView.QueryResultBitmapCallback() {
                    @Override
                    public void get(Bitmap bitmap) {
                        ImageHolder.bitmap = bitmap;
                        setResult(RESULT_OK);
                        finish();

                    }
                });
            }
        });
    }
}
