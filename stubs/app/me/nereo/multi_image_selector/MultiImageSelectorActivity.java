package me.nereo.multi_image_selector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zallalio.app.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the MultiImageSelector library's picker screen, which no registry serves: a grid of
 * the device's images (MediaStore, newest first). Tapping one finishes with RESULT_OK and its file
 * path as the only entry of the string list extra {@link #EXTRA_RESULT}; back finishes with
 * RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String EXTRA_RESULT = "select_result";

    private static final int REQUEST_READ_STORAGE = 1;

    private ArrayAdapter<String> mAdapter;

    /**
     * This stub reads no extras from the starting intent. It therefore has no camera tile, no
     * count limit and no multi-pick mode, and it always returns one path. The library's picker
     * reads its mode, count and show-camera extras and can return several paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_activity_image_selector);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        mAdapter = new ArrayAdapter<String>(this, 0) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(MultiImageSelectorActivity.this);
                    image.setLayoutParams(new GridView.LayoutParams(size, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Picasso.with(MultiImageSelectorActivity.this).load(new File(getItem(position)))
                        .resize(size, size).centerCrop().into(image);
                return image;
            }
        };
        GridView grid = (GridView) findViewById(R.id.stub_image_grid);
        grid.setEmptyView(findViewById(R.id.stub_image_empty));
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> result = new ArrayList<>();
            result.add(mAdapter.getItem(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
            finish();
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // without the permission the query still lists the images this app may see
        loadImages();
    }

    private void loadImages() {
        mAdapter.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    mAdapter.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
