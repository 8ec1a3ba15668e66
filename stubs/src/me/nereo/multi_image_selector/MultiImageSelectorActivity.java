// Stand-in for the picker screen of MultiImageSelector (not served): it has no gallery UI and picks the newest images of the Pictures folder.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Answers at once: the paths it was given (extra "origin") that still exist, then the newest
 * image files of the shared Pictures folder, up to "count" paths in all, under "select_result".
 * With no path it answers RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {
    /**
     * The library's keys for the count and the preselected paths are "max_select_count" and
     * "default_list"; only "select_result" matches it.
     */
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_ORIGIN = "origin";
    public static final String EXTRA_RESULT = "select_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> origin = getIntent().getStringArrayListExtra(EXTRA_ORIGIN);
        for (int i = 0; origin != null && i < origin.size() && result.size() < count; i++) {
            if (new File(origin.get(i)).isFile()) {
                result.add(origin.get(i));
            }
        }
        // Only the top level of the Pictures folder is read here, unlike the library's screen,
        // which lists the images found through the MediaStore.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                String name = file.getName().toLowerCase();
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".gif") || name.endsWith(".webp");
                if (result.size() < count && file.isFile() && image && !result.contains(file.getPath())) {
                    result.add(file.getPath());
                }
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        }
        finish();
    }
}
