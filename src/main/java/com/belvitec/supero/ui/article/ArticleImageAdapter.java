/*
 * Builds one ImageView per article image for a LayoutAdapter. Each view shows a thumbnail loaded
 * through Glide. A tap opens ImageListPreviewActivity over all images at screen-sized URLs,
 * starting at the tapped position. A long press shows a download dialog: DownloadClickListener
 * calls saveImage, which either asks MainActivity for storage permission or loads the image
 * through ImageCacheManager. SaveCallback then reports the result as a toast.
 */
package com.belvitec.supero.ui.article;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitec.supero.R;
import com.belvitec.supero.api.ImageCacheManager;
import com.belvitec.supero.util.ImageSizeSuffix;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.dialog.SingleOperationDialog;
import com.belvitec.supero.ui.util.ScreenUtils;
import com.belvitec.supero.ui.widget.LayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArticleImageAdapter extends LayoutAdapter<String> {

    /**
     * Package-private so the listener and callback classes can start activities and show toasts
     * from it.
     */
    Activity activity;
    private LayoutInflater inflater;

    /**
     * Keeps one ImageView per position, so rebinding a position reuses its view; 9 is only the
     * starting capacity.
     */
    private final SparseArray<View> viewCache;

    public ArticleImageAdapter(Activity activity, List<String> imageList) {
        super(imageList);
        this.activity = activity;

        inflater = LayoutInflater.from(activity);
        viewCache = new SparseArray<>(9);
    }

    void showDownloadDialog(String url) {
        SingleOperationDialog dialog = SingleOperationDialog.newInstance(activity.getString(R.string.download));
        dialog.setOperateClickListener(new DownloadClickListener(this, url));
        dialog.show(activity.getFragmentManager(), "DownloadDialog");
    }

    final void saveImage(String url) {
        // The permission request happens only when external storage is mounted and the permission
        // is missing. If storage is not mounted, or the permission is granted, the image is
        // loaded.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // no write permission yet: leave it to the main activity
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).requestStoragePermission();
            }
        } else {
            ImageCacheManager manager = new ImageCacheManager();
            manager.setListener(new SaveCallback(this));
            manager.load(activity, url);
        }
    }

    @NonNull
    final ArrayList<String> getImageUrls() {
        List<String> imgs = getDatas();
        ArrayList<String> imgUrls = new ArrayList<>(imgs.size());

        // The size suffix is chosen once per call from the current screen width, and every URL
        // gets the same one. A path "/a.jpg" becomes the media prefix plus "/a.jpg" plus that
        // suffix.
        String urlSuffix = ImageSizeSuffix.getImageSuffix(ScreenUtils.getScreenWidth(activity));
        for (String img : imgs) {
            imgUrls.add("http://media.host.example" + img + urlSuffix);
        }

        return imgUrls;
    }

    @Override
    public View getView(ViewGroup parent, int position, String imagePath) {
        ImageView imageView = (ImageView) viewCache.get(position);
        if (imageView == null) {
            imageView = (ImageView) inflater.inflate(R.layout.item_article_imageview, null);
            viewCache.put(position, imageView);
        }
        // Clearing the old drawable first keeps a reused view from showing its previous image
        // while the new one loads.
        imageView.setImageDrawable(null);

        // thumbnail for display, screen-sized image for download
        String baseUrl = "http://media.host.example" + imagePath;
        String loadUrl = baseUrl + "@!a_240w";
        String downloadUrl = baseUrl + ImageSizeSuffix.getImageSuffix(ScreenUtils.getScreenWidth(activity));

        // Glide caches the resized, center-cropped result on disk rather than the source.
        Glide.with(activity).load(loadUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into(imageView);

        imageView.setOnClickListener(new ImageListClickListener(this, position));
        imageView.setOnLongClickListener(new ImageLongClickListener(this, downloadUrl));

        return imageView;
    }
}
