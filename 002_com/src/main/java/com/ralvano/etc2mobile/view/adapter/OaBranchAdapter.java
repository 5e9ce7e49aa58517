/*
 * Binds OaBranchInfo items held by BaseListAdapter into item_service_branch rows that show the
 * branch name and address, and loads each branch image through Fresco. The image URI is built from
 * the branch id and the adapter-wide lastModifyTime that setLastModifyTime stores, so that value
 * is used by each later bind.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.OaBranchInfo;
import com.ralvano.etc2mobile.view.adapter.base.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class OaBranchAdapter extends BaseListAdapter<OaBranchInfo> {

    /**
     * Added to each image URI as the lastModifyTime query value, so changing it gives the image a
     * different URI and with it a different Fresco cache key.
     */
    private long lastModifyTime;

    public void setLastModifyTime(long time) {
        this.lastModifyTime = time;
    }

    public class BranchViewHolder {

        private SimpleDraweeView image;
        private TextView name;
        private TextView address;

        public BranchViewHolder(View view) {
            this.image = (SimpleDraweeView) view.findViewById(R.id.branch_image);
            this.name = (TextView) view.findViewById(R.id.branch_name);
            this.address = (TextView) view.findViewById(R.id.branch_address);
        }

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        BranchViewHolder holder;
        // A recycled view with no tag is inflated again, so the cast below only runs on views that
        // carry a tag.
        if (view == null || view.getTag() == null) {
            view = View.inflate(parent.getContext(), R.layout.item_service_branch, null);
            holder = new BranchViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BranchViewHolder) view.getTag();
        }

        // Reads the list directly rather than through getItem, so position must be within the
        // list.
        OaBranchInfo info = (OaBranchInfo) getItems().get(position);

        holder.name.setText(info.name);
        holder.address.setText(info.address);

        //使用facebook SDK加载缓存图片
        Uri imageUri = Uri.parse(ApiUrls.branchTitleImgUrl + info.id + "&lastModifyTime=" + lastModifyTime);
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(imageUri).setAutoRotateEnabled(true).setProgressiveRenderingEnabled(true).setLocalThumbnailPreviewsEnabled(true).build();
        // Passing the view's current controller lets Fresco reuse it on a recycled row.
        // Tap-to-retry lets a failed image be loaded again, and each bind attaches a new
        // BranchImageListener.
        com.facebook.drawee.interfaces.DraweeController ctrl = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(holder.image.getController())
                .setTapToRetryEnabled(true)
                .setControllerListener(new BranchImageListener(this))
                .build();

        holder.image.setController(ctrl);

        return view;
    }

}
