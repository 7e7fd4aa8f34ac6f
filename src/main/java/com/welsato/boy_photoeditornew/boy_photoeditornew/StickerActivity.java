/*
 * Shows a three-column grid of sticker assets, with five tabs that each load a different asset
 * folder. A tab click, or the initial load, calls listAssetPaths, which replaces the shared
 * stickerPaths field with the folder's file paths. A new StickerAdapter is then built from that
 * field and set on the RecyclerView, and updateTabColors recolours the tab strip. The listing must
 * run before the adapter is created, because the adapter receives whatever list the field holds at
 * that moment.
 */
package com.welsato.boy_photoeditornew.boy_photoeditornew;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import base.BaseActivity;

/**
 * Screen that lets the user choose between five sticker sets, all read from the app's bundled
 * assets rather than from storage.
 */
public class StickerActivity extends BaseActivity {
    RecyclerView recyclerView;
    adapters.StickerAdapter adapter;
    /**
     * Each listAssetPaths call assigns a new list here instead of clearing this one, so an adapter
     * built earlier keeps its own older list untouched.
     */
    ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * The five icon, title and background views are numbered 1 to 5 to match the tab ids and the
     * selectedTab argument of updateTabColors.
     */
    ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5;
    TextView tabTitle1, tabTitle2, tabTitle3, tabTitle4, tabTitle5;
    FrameLayout tabBackground1, tabBackground2, tabBackground3, tabBackground4, tabBackground5;


    /**
     * The selected tab gets mgray6 for its icon tint, its text and its background. Every other tab
     * gets mgray5 for its icon and text and mgray4 for its background. A value outside 1 to 5
     * matches no branch and leaves all colours as they were. For example, updateTabColors(3) turns
     * only tab 3 to mgray6.
     */
    private void updateTabColors(int selectedTab) {
        // Highlight the selected tab and dim the others
        if (selectedTab == 1) {
            // SRC_IN keeps the icon's shape and alpha but replaces its colours with the given one,
            // so the whole icon takes on the tint.
            tabIcon1.setColorFilter(ContextCompat.getColor(this, R.color.mgray6), PorterDuff.Mode.SRC_IN);
            tabTitle1.setTextColor(ContextCompat.getColor(this, R.color.mgray6));
            tabIcon2.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle2.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon3.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle3.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon4.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle4.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon5.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle5.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabBackground1.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray6));
            tabBackground2.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground3.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground4.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground5.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
        }else if(selectedTab == 2){
            tabIcon1.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle1.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon2.setColorFilter(ContextCompat.getColor(this, R.color.mgray6), PorterDuff.Mode.SRC_IN);
            tabTitle2.setTextColor(ContextCompat.getColor(this, R.color.mgray6));
            tabIcon3.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle3.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon4.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle4.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon5.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle5.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabBackground1.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground2.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray6));
            tabBackground3.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground4.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground5.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
        }else if(selectedTab == 3){
            tabIcon1.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle1.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon2.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle2.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon3.setColorFilter(ContextCompat.getColor(this, R.color.mgray6), PorterDuff.Mode.SRC_IN);
            tabTitle3.setTextColor(ContextCompat.getColor(this, R.color.mgray6));
            tabIcon4.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle4.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon5.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle5.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabBackground1.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground2.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground3.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray6));
            tabBackground4.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground5.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
        }else if(selectedTab == 4){
            tabIcon1.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle1.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon2.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle2.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon3.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle3.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon4.setColorFilter(ContextCompat.getColor(this, R.color.mgray6), PorterDuff.Mode.SRC_IN);
            tabTitle4.setTextColor(ContextCompat.getColor(this, R.color.mgray6));
            tabIcon5.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle5.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabBackground1.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground2.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground3.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground4.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray6));
            tabBackground5.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
        }else if(selectedTab == 5){
            tabIcon1.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle1.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon2.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle2.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon3.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle3.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon4.setColorFilter(ContextCompat.getColor(this, R.color.mgray5), PorterDuff.Mode.SRC_IN);
            tabTitle4.setTextColor(ContextCompat.getColor(this, R.color.mgray5));
            tabIcon5.setColorFilter(ContextCompat.getColor(this, R.color.mgray6), PorterDuff.Mode.SRC_IN);
            tabTitle5.setTextColor(ContextCompat.getColor(this, R.color.mgray6));
            tabBackground1.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground2.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground3.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground4.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray4));
            tabBackground5.setBackgroundColor(ContextCompat.getColor(this, R.color.mgray6));
        }
    }

    /**
     * Builds a fresh list of asset-relative paths for one folder, stores it in stickerPaths and
     * also returns it. For example, a file a.png in folder "hair" becomes "hair/a.png". If listing
     * the folder throws, the exception is printed and the new list is returned without entries, so
     * the grid shows nothing rather than the previous tab's stickers.
     */
    public ArrayList<String> listAssetPaths(String assetFolderPath) {
        // The field is reset before the try block, so a failed listing can't leave the previous
        // folder's paths in place.
        stickerPaths = new ArrayList<>();
        try {
            // AssetManager.list returns bare file names relative to the folder, which is why each
            // name is prefixed with the folder below.
            String[] assetFiles = getAssets().list(assetFolderPath);
            for (String file : assetFiles) {
                stickerPaths.add(assetFolderPath + File.separator + file);
                // Logs each path at error level; this runs once per asset in the folder on every
                // tab switch.
                Log.e("pathList item", assetFolderPath + File.separator + file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stickerPaths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mactivity_sticker);
        // The root must be a RelativeLayout.
        setupMainLayout(this, findViewById(R.id.main));

        // These lookups must finish before the first updateTabColors call at the end of onCreate,
        // since that method dereferences every tab field.
        recyclerView = findViewById(R.id.recyclerView);
        tabIcon1 = findViewById(R.id.tabIcon1);
        tabIcon2 = findViewById(R.id.tabIcon2);
        tabIcon3 = findViewById(R.id.tabIcon3);
        tabIcon4 = findViewById(R.id.tabIcon4);
        tabIcon5 = findViewById(R.id.tabIcon5);
        tabTitle1 = findViewById(R.id.tabTitle1);
        tabTitle2 = findViewById(R.id.tabTitle2);
        tabTitle3 = findViewById(R.id.tabTitle3);
        tabTitle4 = findViewById(R.id.tabTitle4);
        tabTitle5 = findViewById(R.id.tabTitle5);
        tabBackground1 = findViewById(R.id.tabBackground1);
        tabBackground2 = findViewById(R.id.tabBackground2);
        tabBackground3 = findViewById(R.id.tabBackground3);
        tabBackground4 = findViewById(R.id.tabBackground4);
        tabBackground5 = findViewById(R.id.tabBackground5);

        // Closes this screen and returns to the previous one in the back stack.
        findViewById(R.id.back_BTN).setOnClickListener(view -> finish());

        // Every tab handler repeats the same three steps: list the folder, build a new
        // three-column layout manager and adapter, then recolour the tabs. Tapping the tab that is
        // already selected still reloads its folder.
        findViewById(R.id.tab1).setOnClickListener(view -> {

            // The returned list is ignored. The adapter on the next lines reads the stickerPaths
            // field, which this call has just replaced.
            listAssetPaths("hair");

            recyclerView.setLayoutManager(new GridLayoutManager(StickerActivity.this, 3));
            // The adapter is created only after the listing, so it receives the new list. Building
            // it first would show the old folder's paths.
            adapter = new adapters.StickerAdapter(stickerPaths, StickerActivity.this);
            recyclerView.setAdapter(adapter);
            updateTabColors(1);
        });
        // Loads the "much" asset folder and marks tab 2 as selected.
        findViewById(R.id.tab2).setOnClickListener(view -> {

            listAssetPaths("much");

            recyclerView.setLayoutManager(new GridLayoutManager(StickerActivity.this, 3));
            adapter = new adapters.StickerAdapter(stickerPaths, StickerActivity.this);
            recyclerView.setAdapter(adapter);

            updateTabColors(2);
        });
        // Loads the "turban" asset folder and marks tab 3 as selected.
        findViewById(R.id.tab3).setOnClickListener(view -> {

            listAssetPaths("turban");

            recyclerView.setLayoutManager(new GridLayoutManager(StickerActivity.this, 3));
            adapter = new adapters.StickerAdapter(stickerPaths, StickerActivity.this);
            recyclerView.setAdapter(adapter);
            updateTabColors(3);
        });
        // Loads the "spec" asset folder and marks tab 4 as selected.
        findViewById(R.id.tab4).setOnClickListener(view -> {

            listAssetPaths("spec");

            recyclerView.setLayoutManager(new GridLayoutManager(StickerActivity.this, 3));
            adapter = new adapters.StickerAdapter(stickerPaths, StickerActivity.this);
            recyclerView.setAdapter(adapter);
            updateTabColors(4);
        });
        // Loads the "glass" asset folder and marks tab 5 as selected.
        findViewById(R.id.tab5).setOnClickListener(view -> {

            listAssetPaths("glass");

            recyclerView.setLayoutManager(new GridLayoutManager(StickerActivity.this, 3));
            adapter = new adapters.StickerAdapter(stickerPaths, StickerActivity.this);
            recyclerView.setAdapter(adapter);
            updateTabColors(5);
        });


        // The screen opens on the first tab: it loads the same folder as tab 1 and, below, applies
        // tab 1's colours, so the grid and the tab strip agree before any click.
        listAssetPaths("hair");

        // Three columns, matching what each tab handler sets, so the grid width is the same
        // whichever tab is shown first.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new adapters.StickerAdapter(stickerPaths, StickerActivity.this);
        recyclerView.setAdapter(adapter);

        updateTabColors(1);
    }
}
