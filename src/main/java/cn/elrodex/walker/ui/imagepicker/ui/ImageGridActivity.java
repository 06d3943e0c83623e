/*
 * Lists the device's images from MediaStore, newest first, in a grid whose cells are as tall as a
 * third of its width. The user can toggle choices up to the shared ImagePicker limit. mImages is
 * filled once, in loadImages, as soon as the read permission is held: either straight away in
 * onCreate or after the permission answer. mSelected holds the chosen items, dims their cells and
 * drives the count on the button, and each tap redraws both the grid and the count.
 */
package cn.elrodex.walker.ui.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.imagepicker.ImagePicker;
import cn.elrodex.walker.ui.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 选择图片: a grid of the device's images, newest first. 完成 returns the chosen ones with result
 * code 1004 in the extra "extra_result_items".
 */
public class ImageGridActivity extends Activity {

    /**
     * The adapter wraps this same list, so loadImages adds here and then notifies to show the
     * rows.
     */
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    /**
     * Chosen items in tap order. contains and remove compare by identity because ImageItem has no
     * equals, which works because every item comes straight from mImages.
     */
    private final ArrayList<ImageItem> mSelected = new ArrayList<>();
    private ArrayAdapter<ImageItem> mAdapter;
    private Button mBtnOk;
    /**
     * From API 33 images need READ_MEDIA_IMAGES; earlier versions use the storage read permission.
     */
    private final String mPermission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        GridView gridView = findViewById(R.id.gridview);
        mBtnOk = findViewById(R.id.btn_ok);
        mAdapter = new ArrayAdapter<ImageItem>(this, 0, mImages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // For example, a grid 1080 pixels wide gives cells 360 pixels tall.
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A small copy is enough for a grid cell.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A value of 8 keeps one pixel per 8×8 block, so a 4000×3000 photo decodes to
                // about 500×375.
                options.inSampleSize = 8;
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).path, options));
                imageView.setAlpha(mSelected.contains(getItem(position)) ? 0.4f : 1f);
                return imageView;
            }
        };
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = mImages.get(position);
            int limit = ImagePicker.getInstance().getSelectLimit();
            // A chosen image can always be unchosen, but a new one is added only below the limit;
            // with a limit of 9 and nine chosen, a tenth tap only shows the toast.
            if (mSelected.contains(item)) {
                mSelected.remove(item);
            } else if (mSelected.size() < limit) {
                mSelected.add(item);
            } else {
                Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            }
            mAdapter.notifyDataSetChanged();
            showSelectedCount();
        });
        mBtnOk.setOnClickListener(v -> {
            setResult(1004, new Intent().putExtra("extra_result_items", mSelected));
            finish();
        });
        showSelectedCount();
        // Below API 23 permissions are granted at install, so images load straight away.
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(mPermission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{mPermission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial nothing loads and the grid stays empty, but 完成 still returns the empty
        // selection.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.path = cursor.getString(0);
            mImages.add(item);
        }
        cursor.close();
        mAdapter.notifyDataSetChanged();
    }

    private void showSelectedCount() {
        mBtnOk.setText("完成(" + mSelected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
    }
}
