/*
 * Full-screen image browser that reads a list of local paths or network URLs from its launching
 * intent and shows them in a swipeable pager. The adapter adds one blank page before and one after
 * the images, so pager page n shows image n-1. PageChangeListener bounces the pager off those
 * padding pages and updates the "current of total" indicator. DeleteClickListener and
 * TapExitListener handle button and image taps. RenameReceiver swaps a renamed path into the same
 * imageUrls list that the adapter holds. The shared list and views are set up in initView, called
 * from onCreate, before any of these helpers run.
 */
package com.android.btgame.view.imagebrowse.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.view.imagebrowse.adapter.ImageBrowsePagerAdapter;
import com.android.btgame.view.imagebrowse.view.HackyViewPager;
import com.oem.zhyxt.R;

import java.util.ArrayList;

/**
 * 图片浏览页面。
 */
public class ImageBrowseActivity extends FragmentActivity {

    /**
     * Package-visible so that the listener and receiver classes in this package can read the
     * current page and move the pager.
     */
    protected HackyViewPager viewPager;
    /**
     * The same list instance is handed to the pager adapter, so removals in the adapter and
     * replacements by RenameReceiver change what this field holds.
     */
    protected ArrayList<String> imageUrls;

    public static final String EXTRA_CACHE_FILE_PATH = "cache_file_path";


    private ImageView deleteButton;
    public static final String EXTRA_DELETE = "delete";

    /**
     * (必须) String urls 需要浏览的大图url。
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    /**
     * int positions 需要浏览图片的下标。
     */
    public static final String EXTRA_CURRENT_PAGE = "current_page";
     private String cacheFilePath;
    /**
     * Package-visible so PageChangeListener can rewrite the text whenever a page is selected.
     */
    TextView indicator;
    private ImageBrowsePagerAdapter pagerAdapter;
    public static final String ACTION_FILE_RENAME = "com.example.action_file_rename";

    public static final String EXTRA_SOURCE_FILE_PATH = "source_file_path";
    public static final String EXTRA_REMOTE_PATH = "remote_path";

    /**
     * Registered for ACTION_FILE_RENAME in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver renameReceiver = new RenameReceiver(this);

    private ImageBrowsePagerAdapter.ItemClickCallback itemClickListener = new TapExitListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_image_browse_activity);
        initView();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(renameReceiver);
        super.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initView() {
        // Registration happens before the early finish below, so onDestroy's unregister always has
        // a matching register.
        IntentFilter fileFilter = new IntentFilter();
        fileFilter.addAction(ACTION_FILE_RENAME);
        LocalBroadcastManager.getInstance(this).registerReceiver(renameReceiver, fileFilter);

        viewPager = (HackyViewPager) findViewById(R.id.common_image_browse_viewpage);
        deleteButton = (ImageView) findViewById(R.id.common_image_delete);
        // deleteClickListener is a field initializer, so it is already built when onCreate reaches
        // this line, even though it is declared further down.
        deleteButton.setOnClickListener(deleteClickListener);

        indicator = (TextView) findViewById(R.id.common_indicator);
        if (getIntent() != null) {
            cacheFilePath = getIntent().getStringExtra(EXTRA_CACHE_FILE_PATH);
            try {
                // EXTRA_IMAGE_URLS may carry either a string list or a single string; this read
                // covers the list form.
                imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (imageUrls == null || imageUrls.isEmpty()) {
                    imageUrls = new ArrayList<String>();
                }
                // Covers the single-string form of the same key, appending it to an empty or
                // existing list.
                String tempUrl = getIntent().getStringExtra(EXTRA_IMAGE_URLS);
                if (!TextUtils.isEmpty(tempUrl)) {
                    imageUrls.add(tempUrl);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // With no usable image, nothing is shown and the activity closes.
            if (imageUrls == null || imageUrls.isEmpty()) {
                finish();
                return;
            }
            // The delete button appears only when the caller passes EXTRA_DELETE as true.
            if (getIntent().getBooleanExtra(EXTRA_DELETE, false)) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            pagerAdapter = new ImageBrowsePagerAdapter(this, cacheFilePath, imageUrls);
            pagerAdapter.setOnItemClickListener(itemClickListener);
            int currentPage = getIntent().getIntExtra(EXTRA_CURRENT_PAGE, 0);
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            viewPager.setAdapter(pagerAdapter);
            // The indicator takes a 1-based image number and the real image count, so padding
            // pages are excluded. For example, 3 images with currentPage 0 give an adapter count
            // of 5, and the arguments are 1 and 3.
            String indicatorString = getString(R.string.common_viewpager_indicator,
                    currentPage + 1, viewPager.getAdapter().getCount() - 2);
            indicator.setText(indicatorString);
            // Adds one to skip the leading padding page, so image 0 is shown on pager page 1.
            viewPager.setCurrentItem(currentPage + 1);
        }
    }

    private View.OnClickListener deleteClickListener = new DeleteClickListener(this);


    /**
     * Receives the image index and its URL from DeleteClickListener. The body is empty, so nothing
     * is removed at this point.
     */
    public void onImageDelete(int position, String imageUrl) {
    }

    /**
     * Takes an image index, not a pager page. The adapter removes that entry from the shared
     * imageUrls list.
     */
    public void removePage(int position) {
        pagerAdapter.removeItem(position);
        int currentItem = viewPager.getCurrentItem();
        // A count of 2 or less means only the two padding pages remain, so there is nothing left
        // to show.
        if (viewPager.getAdapter().getCount() <= 2) {
            finish();
            return;
        } else if (currentItem == 0) {
            viewPager.setCurrentItem(currentItem + 1);
            return;
        } else if (currentItem == viewPager.getAdapter().getCount() - 1) {
            viewPager.setCurrentItem(currentItem - 1);
            return;
        }
        // Pager page n is image number n here. For example, deleting while on page 3 of 4 images
        // leaves a count of 5, so the arguments are 3 and 3.
        String indicatorString = getString(R.string.common_viewpager_indicator,
                currentItem, viewPager.getAdapter().getCount() - 2);
        indicator.setText(indicatorString);
    }

}
