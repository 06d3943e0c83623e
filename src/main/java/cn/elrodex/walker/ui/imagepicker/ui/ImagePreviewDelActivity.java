/*
 * Shows one image from the list it is handed, with its place shown as position plus one over the
 * size, so the third of five reads 3/5. finish is overridden so that every exit, a back press
 * included, sets the result.
 */
package cn.elrodex.walker.ui.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 预览 one chosen image ("extra_image_items" at "selected_image_position") with 删除. Leaving
 * returns the list, less any deleted image, with result code 1005 in "extra_image_items".
 */
public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_del);
        mImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        int position = getIntent().getIntExtra("selected_image_position", 0);
        ((TextView) findViewById(R.id.tv_des)).setText((position + 1) + "/" + mImages.size());
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(mImages.get(position).path));
        findViewById(R.id.btn_del).setOnClickListener(v -> {
            // The entry is removed before finish, so the result already lacks it; the default
            // position 0 means the first image.
            mImages.remove(position);
            finish();
        });
    }

    @Override
    public void finish() {
        setResult(1005, new Intent().putExtra("extra_image_items", mImages));
        super.finish();
    }
}
