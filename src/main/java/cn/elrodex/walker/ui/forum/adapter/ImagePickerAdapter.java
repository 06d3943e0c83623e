/*
 * Keeps the chosen images behind a picker grid and reports taps to a Handler rather than a
 * listener. Each cell is an ImageView built in code; cells below getImageCount show a downsampled
 * photo and the extra last cell shows the add icon. The handler's owner reacts to the sent
 * positions by calling removeItem, addData or updateData, each of which redraws the whole grid.
 */
package cn.elrodex.walker.ui.forum.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.ui.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chosen images, then an add cell while fewer than maxImgCount are chosen. A tap sends message
 * 2000 to the handler, a long press on an image sends 1000, each with "position" in its data.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    private final Context mContext;
    private final int maxImgCount;
    private final Handler mHandler;
    /**
     * getImages returns this same list, so changes made through it show only after the next
     * notify.
     */
    private final ArrayList<ImageItem> mImages = new ArrayList<>();

    public ImagePickerAdapter(Context context, int maxImgCount, Handler handler) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mHandler = handler;
    }

    public int getImageCount() {
        return mImages.size();
    }

    public List<ImageItem> getImages() {
        return mImages;
    }

    public void addData(List<ImageItem> images) {
        if (images != null) {
            mImages.addAll(images);
        }
        notifyDataSetChanged();
    }

    public void updateData(List<ImageItem> images) {
        mImages.clear();
        // Clearing first makes this a replace, and addData then issues the single redraw.
        addData(images);
    }

    public void removeItem(int position) {
        mImages.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Hands the chosen images over as files.
     */
    public void getFileData(OnGetFileDataListener listener) {
        List<File> fileList = new ArrayList<>();
        for (ImageItem item : mImages) {
            fileList.add(new File(item.path));
        }
        listener.onItemClick(fileList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // 100 dp in pixels; at density 3 each cell is 300 px tall.
        int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        if (position < mImages.size()) {
            // A small copy is enough for a cell.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sample size 4 decodes a quarter of the width and height, so a 4000 x 3000 photo
            // becomes 1000 x 750.
            options.inSampleSize = 4;
            imageView.setImageBitmap(BitmapFactory.decodeFile(mImages.get(position).path, options));
            imageView.setOnLongClickListener(v -> {
                send(1000, holder.getAdapterPosition());
                return true;
            });
        } else {
            imageView.setImageResource(android.R.drawable.ic_input_add);
            // Cleared because a recycled image cell may land on the add position still holding its
            // old long-press listener.
            imageView.setOnLongClickListener(null);
        }
        // The position is read at tap time, not bind time, so after a removal it matches the
        // current list; a tap on the add cell sends getImageCount().
        imageView.setOnClickListener(v -> send(2000, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9, three images give four cells, the last being the add cell; nine
        // images give nine cells and no add cell.
        return mImages.size() < maxImgCount ? mImages.size() + 1 : mImages.size();
    }

    private void send(int what, int position) {
        Message message = mHandler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putInt("position", position);
        message.setData(data);
        message.sendToTarget();
    }

    public interface OnGetFileDataListener {
        void onItemClick(List<File> fileList);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
