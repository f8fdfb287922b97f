/*
 * Pages through a list of image URLs and saves the image on screen to local storage. Callers open
 * it through start, which packs the URL list and starting index into the intent; onCreate checks
 * both and sets up the pager. The download button takes the URL of the current pager item. When
 * storage is mounted and write permission is missing, it asks for the permission first; otherwise
 * it hands the URL to an ImageCacheManager whose result goes to ImageListSaveCallback. Once
 * permission is granted, the download of the current item is retried.
 */
package com.belvitec.supero.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;
import com.belvitec.supero.api.ImageCacheManager;
import com.belvitec.supero.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageListPreviewActivity extends BaseActivity {

    @Bind(R.id.viewpager_preview) ViewPager viewPager;
    ArrayList<View> pageViews;
    List<String> imageUrls;

    /**
     * The extra keys written here are the ones onCreate reads, so both must change together.
     */
    public static void start(Activity activity, @NonNull ArrayList<String> imageUrlList, int imageIndex) {
        Intent intent = new Intent(activity, ImageListPreviewActivity.class);
        intent.putStringArrayListExtra("arg_image_url_list", imageUrlList);
        intent.putExtra("arg_image_osition", imageIndex);
        activity.startActivity(intent);
    }

    private void initPager(int startIndex) {
        // 创建图片列表
        pageViews = new ArrayList<>(imageUrls.size());
        // setCurrentItem comes after setAdapter because the pager needs its adapter to move to a
        // page.
        viewPager.setAdapter(new ImageListPagerAdapter(this));
        viewPager.setCurrentItem(startIndex);
    }

    private void downloadImage(String imageUrl) {
        // Android M
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && ActivityCompat .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请WRITE_EXTERNAL_STORAGE权限
            ActivityCompat .requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    3);
        } else {
            ImageCacheManager manager = new ImageCacheManager();
            manager.setListener(new ImageListSaveCallback(this));
            manager.load(this, imageUrl);
        }
    }


    @OnClick(R.id.iv_preview_download)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_preview_download:
                // 保存至本地
                if (imageUrls != null && imageUrls.size() > 0) {
                    // The current pager item picks which URL is downloaded.
                    int position = viewPager.getCurrentItem();
                    downloadImage(imageUrls.get(position));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list_preview);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(null);
        Intent intent = getIntent();
        // Both arguments are checked before the pager is built. No URLs throws
        // IllegalArgumentException, and an index outside the list throws
        // IndexOutOfBoundsException, for example index 3 with three URLs. A missing index defaults
        // to 0.
        if (intent != null) {
            imageUrls = intent.getStringArrayListExtra("arg_image_url_list");
            int imageIndex = intent.getIntExtra("arg_image_osition", 0);
            if (imageUrls == null || imageUrls.size() == 0) {
                // 没有图片参数
                throw new IllegalArgumentException();
            }
            if (imageIndex < 0 || imageIndex >= imageUrls.size()) {
                throw new IndexOutOfBoundsException();
            }
            initPager(imageIndex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                // Only a single granted result counts as agreement. On grant, the download of the
                // image now on screen is retried; otherwise a toast reports the failure.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Logger.log("Agree request permission WRITE_EXTERNAL_STORAGE");
                    // 说明用户已经同意相应的权限
                    if (imageUrls != null && imageUrls.size() > 0) {
                        int position = viewPager.getCurrentItem();
                        downloadImage(imageUrls.get(position));
                    }
                }
                else {
                    showToastRes(R.string.permission_storage_failure);
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                break;
        }
    }
}
