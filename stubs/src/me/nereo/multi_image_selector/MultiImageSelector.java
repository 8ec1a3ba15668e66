// Stand-in for the image picker MultiImageSelector (me.nereo.multi_image_selector, not served).
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** Builds the request for MultiImageSelectorActivity, which answers with "select_result". */
public class MultiImageSelector {
    private int count = 9;
    private boolean multi = true;
    private ArrayList<String> origin;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    /** The stand-in has no camera, so this asks for nothing. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    /** Paths already picked, kept at the head of the answer. */
    public MultiImageSelector origin(ArrayList<String> paths) {
        this.origin = paths;
        return this;
    }

    /**
     * Single mode is sent only as a count of 1, unlike the library's builder, which also sends a
     * select mode extra and a show camera flag.
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, multi ? count : 1);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_ORIGIN, origin);
        activity.startActivityForResult(intent, requestCode);
    }
}
