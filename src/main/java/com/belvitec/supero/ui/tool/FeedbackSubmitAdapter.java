/*
 * List delegate for feedback entries whose tag is 1, using the submit layout. It binds the time
 * and content, and shows the pictures as one horizontal row of fixed-width cells. A single image
 * adapter stays on each row's GridView, and every bind empties it and refills it with this entry's
 * URLs.
 */
package com.belvitec.supero.ui.tool;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.adapter.delegate.DelegateViewHolder;
import com.base.adapter.delegate.ListItemDelegate;
import com.belvitec.supero.R;
import com.belvitec.supero.model.FeedbackInfo;
import com.belvitec.supero.ui.adapter.dialog.ImageFeedbackAdapter;
import com.belvitec.supero.ui.util.DensityUtil;

import java.util.List;

public class FeedbackSubmitAdapter extends ListItemDelegate<List<FeedbackInfo>> {
    private Activity activity;
    private int itemWidth;

    public FeedbackSubmitAdapter(Activity activity, int viewType) {
        super(activity, R.layout.item_feedback_submit, viewType);
        this.activity = activity;
        // 64dp turned into pixels; each picture cell in the row gets this width.
        this.itemWidth = DensityUtil.dipToPx(activity, 64.0f);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new DelegateViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(@NonNull List<FeedbackInfo> list, int position, @NonNull RecyclerView.ViewHolder holder) {
        DelegateViewHolder baseHolder = (DelegateViewHolder) holder;
        FeedbackInfo info = list.get(position);

        TextView time = (TextView) baseHolder.getView(R.id.tv_time);
        TextView content = (TextView) baseHolder.getView(R.id.tv_content);
        GridView gvImages = (GridView) baseHolder.getView(R.id.gv_images);
        time.setText(info.create_time);
        content.setText(info.content);

        // The grid is hidden when pics is null or empty; any image adapter already attached is
        // left in place for reuse.
        if (info.pics == null || info.pics.size() == 0) {
            gvImages.setVisibility(View.GONE);
        } else {
            // Set up only on the first bind of this row view, with no images yet.
            if (gvImages.getAdapter() == null) {
                gvImages.setAdapter(new ImageFeedbackAdapter(activity, null));
            }
            ImageFeedbackAdapter imageAdapter = (ImageFeedbackAdapter) gvImages.getAdapter();
            imageAdapter.getImages().clear();
            for (String image : info.pics) {
                // Each path is given a fixed host in front and a fixed suffix behind to build the
                // URL.
                String url = "http://res.app.example" + image + "@!a_src";
                imageAdapter.getImages().add(url);
            }

            imageAdapter.notifyDataSetChanged();
            // One column per image, with the grid width set to count times the cell width. For
            // example, 2 images at 64dp make a grid 128dp wide in a single row.
            int size = imageAdapter.getCount();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gvImages.getLayoutParams();
            params.width = size * itemWidth;
            gvImages.setLayoutParams(params);
            gvImages.setNumColumns(size);
            gvImages.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tag 1 entries land here; tag 2 entries are handled by FeedbackReplyAdapter.
     */
    @Override
    public boolean isForViewType(@NonNull List<FeedbackInfo> list, int position) {
        return list.get(position).tag == 1;
    }
}
