// Stands in for the image picker library's picker page: the device's pictures (MediaStore) or, with "TAKE", the camera.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private final ArrayList<ImageItem> picked = new ArrayList<>();
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("TAKE", false)) {
            photo = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setAlpha(find(getItem(position)) != null ? 0.5f : 1f);
                Glide.with(ImageGridActivity.this).load(new File(getItem(position))).into(image);
                return image;
            }
        });
        // Any number of pictures can be marked here, while the library's picker refuses marks
        // beyond its selection limit.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = find(paths.get(position));
            if (item != null) {
                picked.remove(item);
            } else {
                picked.add(new ImageItem(paths.get(position)));
            }
            view.setAlpha(item == null ? 0.5f : 1f);
            if (!ImagePicker.getInstance().multiMode) {
                answer();
            }
        });
        setContentView(grid);
    }

    private ImageItem find(String path) {
        for (ImageItem item : picked) {
            if (item.path.equals(path)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Back returns the marked pictures whenever there are any; the library's picker returns them
     * through its done button instead.
     */
    @Override
    public void onBackPressed() {
        if (picked.isEmpty()) {
            super.onBackPressed();
        } else {
            answer();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            picked.add(new ImageItem(photo.getAbsolutePath()));
            answer();
        } else {
            finish();
        }
    }

    private void answer() {
        setResult(1004, new Intent().putExtra("extra_result_items", picked));
        finish();
    }
}
