/*
 * Handles taps on the image browser's delete button by mapping the pager's current page to an
 * image index and passing that index and its URL to the activity's delete hook.
 */
package com.android.btgame.view.imagebrowse.activity;

import android.view.View;

import com.oem.zhyxt.R;

class DeleteClickListener implements View.OnClickListener {
    private final ImageBrowseActivity activity;

    DeleteClickListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.common_image_delete == v.getId()) {
            int position = activity.viewPager.getCurrentItem();
            // Page 0 is a blank padding page, so the image index is the page minus one; for
            // example, page 3 maps to imageUrls index 2.
            activity.onImageDelete(position - 1, activity.imageUrls.get(position - 1));
        }
    }
}
