/*
 * Backs an animated expandable list in which each group is a CooperationBranchInfo and each child
 * is one OaBranchInfo from that group's bankList. Callers hand over the data with setBranches.
 * That call triggers notifyDataSetChanged, so the list asks again for counts and views. Group rows
 * show the bank name, an up or down arrow matching the expansion state, and an image that Fresco
 * loads from ApiUrls.branchTitleImgWebUrl plus bankImg. Child rows show name, address and phone.
 * Both row kinds reuse inflated views through holders stored in the view tag.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.config.ApiUrls;
import com.ralvano.etc2mobile.data.entity.CooperationBranchInfo;
import com.ralvano.etc2mobile.data.entity.OaBranchInfo;
import com.ralvano.etc2mobile.view.ui.AnimatedExpandableListView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class CooperationBranchAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Indexes the list directly, so it throws if setBranches has not been called yet or the
     * position is out of range.
     */
    public CooperationBranchInfo getBranch(int groupPosition) {
        return branches.get(groupPosition);
    }

    /**
     * Unlike getRealChildrenCount, this does not allow for a null group entry or a null bankList.
     */
    public OaBranchInfo getBankBranch(int groupPosition, int childPosition) {
        return branches.get(groupPosition).bankList.get(childPosition);
    }

    public List<CooperationBranchInfo> getBranches() {
        return branches;
    }

    /**
     * Keeps the caller's list itself; later edits to it reach the screen only on the next notify.
     */
    public void setBranches(List<CooperationBranchInfo> branches) {
        this.branches = branches;
        notifyDataSetChanged();
    }

    private List<CooperationBranchInfo> branches;

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A null group entry or a null bankList counts as zero children, so such a group expands
        // to nothing; a group whose bankList holds 3 entries reports 3.
        return branches.get(groupPosition) == null ||
                branches.get(groupPosition).bankList == null ? 0 : branches.get(groupPosition).bankList.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBankBranch(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position within its group, so children of different groups share ids.
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        // A recycled view without a tag was not built here, so it is inflated again rather than
        // cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_cooperation_branch_child, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Same lookup as getBankBranch, done inline.
        OaBranchInfo branch = branches.get(groupPosition).bankList.get(childPosition);
        holder.bankName.setText(branch.name);
        holder.bankAddress.setText(branch.address);
        holder.bankPhone.setText(branch.tel);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        // A null list means zero groups, so the adapter can be attached before any data arrives.
        return branches == null ? 0 : branches.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getBranch(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_cooperation_branch_list, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.bankNameText.setText(branches.get(groupPosition).bankname);
        // Recycled rows keep the last image, so both states must set the arrow explicitly.
        if (isExpanded) {
            holder.expandIcon.setImageResource(R.drawable.icon_arrow_up1);
        } else {
            holder.expandIcon.setImageResource(R.drawable.icon_arrow_down1);
        }

        // The base URL and bankImg are joined with no separator added, so bankImg must supply any
        // leading path part.
        ImageRequest requestBranch = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ApiUrls.branchTitleImgWebUrl + branches.get(groupPosition).bankImg))
                .setAutoRotateEnabled(true)
                .setProgressiveRenderingEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .build();
        // Passing the recycled view's old controller lets Fresco reuse it; tap-to-retry lets the
        // user reload a failed image.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(requestBranch)
                .setOldController(holder.bankImage.getController())
                .setTapToRetryEnabled(true)
                .build();
        holder.bankImage.setController(draweeController);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Caches the group row's three views so reuse skips findViewById.
     */
    public class GroupHolder {
        public SimpleDraweeView bankImage;
        public TextView bankNameText;
        public ImageView expandIcon;

        public GroupHolder(View view) {
            bankImage = (SimpleDraweeView) view.findViewById(R.id.bank_image);
            bankNameText = (TextView) view.findViewById(R.id.bank_name);
            expandIcon = (ImageView) view.findViewById(R.id.bank_expand);
        }
    }

    /**
     * Caches the child row's three text views for reuse.
     */
    public class ChildHolder {
        public TextView bankName;
        public TextView bankAddress;
        public TextView bankPhone;

        public ChildHolder(View view) {
            bankName = (TextView) view.findViewById(R.id.bank_name);
            bankAddress = (TextView) view.findViewById(R.id.bank_address);
            bankPhone = (TextView) view.findViewById(R.id.bank_phone);
        }
    }
}
