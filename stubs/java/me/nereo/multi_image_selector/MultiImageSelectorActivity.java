// Stand-in for the multi image selector library's picker screen: written from the project's calls; not the library.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lists the device's images (newest first), with a first row that takes a photo when the camera
 * is shown. Tapping rows picks images; when the count is reached, or on 完成 below the list when more than one may be
 * picked, the paths are returned as "select_result". Back returns nothing.
 */
public class MultiImageSelectorActivity extends Activity {

    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 100;

    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean showCamera;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        count = Math.max(1, getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9));
        ArrayList<String> rows = new ArrayList<>();
        if (showCamera) {
            rows.add("拍照");
        }
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    paths.add(path);
                    rows.add(new File(path).getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (showCamera && position == 0) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } else {
                pick(paths.get(showCamera ? position - 1 : position));
            }
        });
        if (count == 1) {
            setContentView(list);
            return;
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            if (!selected.isEmpty()) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
                finish();
            }
        });
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Only the small Bitmap that the camera returns in "data" is saved here; the library has
        // the camera write the full-size photo to a file the library creates, and returns that
        // file's path.
        Bitmap photo = (Bitmap) data.getParcelableExtra("data");
        if (photo == null) {
            return;
        }
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        pick(file.getAbsolutePath());
    }

    private void pick(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
            return;
        }
        selected.add(path);
        // This stub returns as soon as the count is reached, while the library's multi mode stays
        // open at the limit and refuses further picks until the user confirms.
        if (selected.size() >= count) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, selected));
            finish();
        }
    }
}
