/*
 * Article row for image articles with exactly one picture. It loads the picture at original size
 * and wires a tap to open the preview and a long press to offer a download. The download dialog's
 * button calls downloadImage, which either asks MainActivity for storage permission or loads the
 * image through ImageCacheManager and reports the result as a toast.
 */
package com.belvitec.supero.ui.tool;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.delegate.DelegateViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.belvitec.supero.R;
import com.belvitec.supero.api.ImageCacheManager;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.dialog.SingleOperationDialog;
import com.belvitec.supero.ui.util.ScreenUtils;
import com.belvitec.supero.util.ImageSizeSuffix;

import java.util.List;

/**
 * 单图文章列表Adapter
 */
public class SingleImageArticleAdapter extends BaseArticleAdapter {
    /**
     * Package-visible so the preview, download and result listeners can start activities and show
     * toasts with it.
     */
    Activity activity;

    public SingleImageArticleAdapter(Activity activity, int viewType) {
        super(activity, viewType);
        this.activity = activity;
    }

    /**
     * 长按图片,弹出下载提示对话框
     */
    void showDownloadDialog(String url) {
        // A new dialog for each long press, carrying the URL of the pressed image to its button.
        SingleOperationDialog downloadDialog = SingleOperationDialog.newInstance(activity.getString(R.string.download));
        downloadDialog.setOperateClickListener(new DownloadClickListener(this, url));
        downloadDialog.show(activity.getFragmentManager(), "DownloadDialog");
    }

    /**
     * 点击对话框按钮,下载图片
     */
    final void downloadImage(String url) {
        // When external storage is mounted but write permission is missing, this call starts no
        // download. A MainActivity is asked to request the permission, and for any other activity
        // nothing happens.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            //请求存储空间读写权限
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).requestStoragePermission();
            }
        } else {
            // Each download gets its own cache manager and result listener, so each reports its
            // own outcome.
            ImageCacheManager cacheManager = new ImageCacheManager();
            cacheManager.setListener(new DownloadResultListener(this));
            cacheManager.load(activity, url);
        }
    }

    @Override
    public boolean isForViewType(List<Article> list, int position) {
        Article article = list.get(position);
        // Exactly one picture selects this delegate. Two or more go to GridArticleAdapter, and
        // type 1 goes to TextArticleAdapter.
        return ("3".equals(article.type) || "2".equals(article.type)) && article.pics.size() == 1;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_article_imageview;
    }

    @Override
    protected void bindContent(Article article, int position, DelegateViewHolder holder) {
        TextView category = (TextView) holder.getView(R.id.tv_article_category);
        category.setBackgroundResource(R.color.article_category_image);
        category.setText(R.string.image);
        ImageView articleImage = (ImageView) holder.getView(R.id.iv_article_image);
        int screenWidth = ScreenUtils.getScreenWidth(activity);//获取屏幕宽度
        String host = "http://res.app.example";
        // The suffix is chosen from the screen width, so the requested image size follows the
        // device. The same URL is used for display, preview and download.
        String url = host + article.pics.get(0) + ImageSizeSuffix.getImageSuffix(screenWidth);//拼接之后的url
        // Caches on disk and loads at original size rather than the view's size. The click
        // listeners after it are reset on every bind because they capture this article's URL.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(articleImage);

        //图片预览 跳转到 ImageListPreviewActivity
        articleImage.setOnClickListener(new ImagePreviewClickListener(this, url));

        //图片长按 弹出下载对话框
        articleImage.setOnLongClickListener(new ImageLongClickListener(this, url));
    }
}
