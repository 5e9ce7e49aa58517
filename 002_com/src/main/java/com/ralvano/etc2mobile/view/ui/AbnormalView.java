/*
 * A placeholder panel that stands in for page content in one of several states: no data, not
 * logged in, no network, network error, no bound card, loading, or hidden. setErrorType picks the
 * state, records it in mErrorState, and either shows an image with text or swaps in the
 * DashboardView for loading. Each state's image and text can be overridden; empty strings and -1
 * image ids mean keep the default, and the getters fall back to string and drawable resources.
 * Clicks reach an OnAbnormalViewClickListener with the current state, but only after a state that
 * enables clicking.
 */
package com.ralvano.etc2mobile.view.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.R;

public class AbnormalView
    extends LinearLayout
    implements View.OnClickListener
{
    /**
     * Receives panel clicks; the int is the state code at click time, or 0 if no state was ever
     * set.
     */
    public static interface OnAbnormalViewClickListener
    {

        public abstract void onAbnormalViewClick(View view, int i);
    }


    /**
     * False until setErrorType picks a clickable state; loading turns it off again, and hiding
     * leaves it unchanged.
     */
    private boolean clickEnable;
    private DashboardView dashboardView;
    private final Context context;

    /**
     * State codes accepted by setErrorType; getErrorState and the click listener report the same
     * values.
     */
    public static final int HIDE_LAYOUT = 4;
    public static final int NETWORK_ERROR = 5;
    public static final int NETWORK_LOADING = 6;
    public static final int NO_BIND_CARD = 7;
    public static final int NO_DATA = 1;
    public static final int NO_LOGIN = 2;
    public static final int NO_NETWORK = 3;
    /**
     * Starts at 0, which matches none of the codes, until setErrorType or dismiss runs.
     */
    private int mErrorState;
    private ImageView mEmptyImage;
    private RelativeLayout mEmptyLayout;
    private TextView mEmptyText;
    private OnAbnormalViewClickListener listener;
    /**
     * The description fields hold override texts; an empty one makes its getter return a string
     * resource instead, except noBindCardErrorDesc, which has no fallback.
     */
    private String networkErrorDesc;
    private int networkErrorImageResId;
    private String networkLoadingDesc;
    private String noBindCardErrorDesc;
    private String noDataDesc;
    private int noDataImageResId;
    private String noLoginDesc;
    private int noLoginImageResId;
    private String noMessageDesc;
    private String noNetworkDesc;
    private int noNetworkImageResId;
    /**
     * A color resource id, not a color value; it is resolved through resources each time an error
     * view is shown.
     */
    private int textColorId;

    /**
     * Both constructors set identical defaults, which must be kept in step, and they assign
     * context before init because init inflates the layout with it.
     */
    public AbnormalView(Context context)
    {
        super(context);
        this.noDataDesc = "";
        this.noLoginDesc = "";
        this.noNetworkDesc = "";
        this.noMessageDesc = "";
        this.networkErrorDesc = "";
        this.networkLoadingDesc = "";
        this.textColorId = R.color.black44;
        this.noDataImageResId = -1;
        this.noLoginImageResId = R.drawable.icon_no_data;
        this.noNetworkImageResId = R.drawable.icon_no_network;
        this.networkErrorImageResId = R.drawable.icon_no_neterror;
        this.noBindCardErrorDesc = "还没有绑定速通卡！";
        this.context = context;
        init();
    }

    /**
     * attrs go only to LinearLayout; no custom attributes are read.
     */
    public AbnormalView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.noDataDesc = "";
        this.noLoginDesc = "";
        this.noNetworkDesc = "";
        this.noMessageDesc = "";
        this.networkErrorDesc = "";
        this.networkLoadingDesc = "";
        this.textColorId = R.color.black44;
        this.noDataImageResId = -1;
        this.noLoginImageResId = R.drawable.icon_no_data;
        this.noNetworkImageResId = R.drawable.icon_no_network;
        this.networkErrorImageResId = R.drawable.icon_no_neterror;
        this.noBindCardErrorDesc = "还没有绑定速通卡！";
        this.context = context;
        init();
    }

    /**
     * Shared by every image-and-text state: it hides the loading dashboard, so a move from loading
     * to an error needs no extra step, and it re-reads the text color each time.
     */
    private void displayErrorView(int imageResId, String desc)
    {
        this.mEmptyImage.setImageResource(imageResId);
        this.mEmptyImage.setVisibility(View.VISIBLE);
        this.dashboardView.setVisibility(View.GONE);
        this.mEmptyText.setText(desc);
        this.mEmptyText.setTextColor(this.context.getResources().getColor(getTextColorId()));
    }

    private int getTextColorId()
    {
        return this.textColorId;
    }

    /**
     * Inflates view_abnormal without a parent and adds it as the single child. startLoading is
     * called only here; later states only toggle the dashboard's visibility. The click listener is
     * set on the whole panel, not just the image.
     */
    private void init()
    {
        View view = View.inflate(this.context, R.layout.view_abnormal, null);
        this.mEmptyImage = ((ImageView)view.findViewById(R.id.empty_image));
        this.mEmptyText = ((TextView)view.findViewById(R.id.empty_text));
        this.mEmptyLayout = ((RelativeLayout)view.findViewById(R.id.page_layout));
        this.dashboardView = ((DashboardView)view.findViewById(R.id.dashboard_view));
        this.dashboardView.startLoading();
        setOnClickListener(this);
        addView(view);
    }

    /**
     * Same effect as setErrorType(HIDE_LAYOUT): state 4 and gone, with clickEnable left as it was.
     */
    public void dismiss()
    {
        this.mErrorState = 4;
        setVisibility(View.GONE);
    }

    public int getErrorState()
    {
        return this.mErrorState;
    }

    /**
     * Returns error_view_network_error when the stored text is null or empty; the other
     * description getters follow the same pattern, except getNoBindCardErrorDesc.
     */
    public String getNetworkErrorDesc()
    {
        if (TextUtils.isEmpty(this.networkErrorDesc)) {
            return this.context.getResources().getString(R.string.error_view_network_error);
        }
        return this.networkErrorDesc;
    }

    public int getNetworkErrorImageResId()
    {
        return this.networkErrorImageResId;
    }

    public String getNetworkLoadingDesc()
    {
        if (TextUtils.isEmpty(this.networkLoadingDesc)) {
            return this.context.getResources().getString(R.string.error_view_loading);
        }
        return this.networkLoadingDesc;
    }

    /**
     * Always 0; the loading state hides mEmptyImage, so no loading image is shown.
     */
    public int getNetworkLoadingImageResId()
    {
        return 0;
    }

    /**
     * No resource fallback: whatever was stored, even null or empty, is returned as is.
     */
    public String getNoBindCardErrorDesc()
    {
        return this.noBindCardErrorDesc;
    }

    public String getNoDataDesc()
    {
        if (TextUtils.isEmpty(this.noDataDesc)) {
            return this.context.getResources().getString(R.string.error_view_no_data);
        }
        return this.noDataDesc;
    }

    /**
     * Maps -1 to icon_no_data, so setNoDataImageResId(-1) restores the default; the other image
     * getters have no such mapping and return what is stored.
     */
    public int getNoDataImageResId()
    {
        if (this.noDataImageResId == -1) {
            return R.drawable.icon_no_data;
        }
        return this.noDataImageResId;
    }

    public String getNoLoginDesc()
    {
        if (TextUtils.isEmpty(this.noLoginDesc)) {
            return this.context.getResources().getString(R.string.error_view_no_login);
        }
        return this.noLoginDesc;
    }

    public int getNoLoginImageResId()
    {
        return this.noLoginImageResId;
    }

    public String getNoMessageDesc()
    {
        if (TextUtils.isEmpty(this.noMessageDesc)) {
            return this.context.getResources().getString(R.string.error_view_no_message);
        }
        return this.noMessageDesc;
    }

    public String getNoNetworkDesc()
    {
        if (TextUtils.isEmpty(this.noNetworkDesc)) {
            return this.context.getResources().getString(R.string.error_view_no_network);
        }
        return this.noNetworkDesc;
    }

    public int getNoNetworkImageResId()
    {
        return this.noNetworkImageResId;
    }

    /**
     * After setErrorType(NO_NETWORK) the listener gets 3; during loading nothing is passed because
     * clickEnable is false.
     */
    @Override
    public void onClick(View view)
    {
        if ((this.clickEnable) && (this.listener != null)) {
            this.listener.onAbnormalViewClick(view, this.mErrorState);
        }
    }

    /**
     * Bulk override where null or empty arguments keep the current text, so one text can be
     * changed by passing empty strings for the rest. The change shows on the next setErrorType,
     * not on text already displayed.
     */
    public AbnormalView setErrorDescs(String noDataDesc, String noLoginDesc, String noNetworkDesc, String networkErrorDesc, String networkLoadingDesc)
    {
        if (!TextUtils.isEmpty(noDataDesc)) {
            this.noDataDesc = noDataDesc;
        }
        if (!TextUtils.isEmpty(noLoginDesc)) {
            this.noLoginDesc = noLoginDesc;
        }
        if (!TextUtils.isEmpty(noNetworkDesc)) {
            this.noNetworkDesc = noNetworkDesc;
        }
        if (!TextUtils.isEmpty(networkErrorDesc)) {
            this.networkErrorDesc = networkErrorDesc;
        }
        if (!TextUtils.isEmpty(networkLoadingDesc)) {
            this.networkLoadingDesc = networkLoadingDesc;
        }
        return this;
    }

    /**
     * Same rule, with -1 as the skip value for each image id.
     */
    public AbnormalView setErrorImageResIds(int noDataImageResId, int noLoginImageResId, int noNetworkImageResId, int networkErrorImageResId)
    {
        if (noDataImageResId != -1) {
            this.noDataImageResId = noDataImageResId;
        }
        if (noLoginImageResId != -1) {
            this.noLoginImageResId = noLoginImageResId;
        }
        if (noNetworkImageResId != -1) {
            this.noNetworkImageResId = noNetworkImageResId;
        }
        if (networkErrorImageResId != -1) {
            this.networkErrorImageResId = networkErrorImageResId;
        }
        return this;
    }

    /**
     * Makes the panel visible before switching, so an unknown code such as 0 or 8 leaves it
     * visible with the previous state, texts and clickEnable unchanged.
     */
    public void setErrorType(int errorType)
    {
        setVisibility(View.VISIBLE);
        switch (errorType)
        {
        default: 
            return;
        case NO_DATA://1
            this.clickEnable = true;
            this.mErrorState = 1;
            displayErrorView(getNoDataImageResId(), getNoDataDesc());
            return;
        case NO_LOGIN://2
            this.clickEnable = true;
            this.mErrorState = 2;
            displayErrorView(getNoLoginImageResId(), getNoLoginDesc());
            return;
        case NO_NETWORK://3
            this.clickEnable = true;
            this.mErrorState = 3;
            displayErrorView(getNoNetworkImageResId(), getNoNetworkDesc());
            return;
        // Undoes the setVisibility above; clickEnable keeps its old value.
        case HIDE_LAYOUT://4
            this.mErrorState = 4;
            setVisibility(View.GONE);
            return;
        case NETWORK_ERROR://5
            this.clickEnable = true;
            this.mErrorState = 5;
            displayErrorView(getNetworkErrorImageResId(), getNetworkErrorDesc());
            return;
        // No bound card reuses the network error image with its own text.
        case NO_BIND_CARD://7
            this.mErrorState = 7;
            this.clickEnable = true;
            displayErrorView(getNetworkErrorImageResId(), getNoBindCardErrorDesc());
            return;
        // Loading does not reapply the text color, so the color from the previous state stays.
        case NETWORK_LOADING://6
            this.clickEnable = false;
            this.mErrorState = 6;
            this.mEmptyImage.setVisibility(View.GONE);
            this.dashboardView.setVisibility(View.VISIBLE);
            this.mEmptyText.setText(getNetworkLoadingDesc());
        }
    }

    /**
     * Skips -1 and empty values like the bulk setters; the plain setters below assign directly,
     * and an empty description stored there also brings back the resource fallback.
     */
    public AbnormalView setNetworkError(int networkErrorImageResId, String networkErrorDesc)
    {
        if (networkErrorImageResId != -1) {
            this.networkErrorImageResId = networkErrorImageResId;

        }
        if (!TextUtils.isEmpty(networkErrorDesc)) {
            this.networkErrorDesc = networkErrorDesc;
        }
        return this;
    }

    public void setNetworkErrorDesc(String networkErrorDesc)
    {
        this.networkErrorDesc = networkErrorDesc;
    }

    public void setNetworkErrorImageResId(int networkErrorImageResId)
    {
        this.networkErrorImageResId = networkErrorImageResId;
    }

    /**
     * Only a non-empty text is applied.
     */
    public AbnormalView setNetworkLoading(int imageResId, String networkLoadingDesc)
    {
        // the loading image id is not used
        if (!TextUtils.isEmpty(networkLoadingDesc)) {
            this.networkLoadingDesc = networkLoadingDesc;
        }
        return this;
    }

    public void setNetworkLoadingDesc(String networkLoadingDesc)
    {
        this.networkLoadingDesc = networkLoadingDesc;
    }

    public void setNetworkLoadingImageResId(int imageResId) {}

    public void setNoBindCardErrorDesc(String bindcardError) {
        this.noBindCardErrorDesc = bindcardError;
    }

    public AbnormalView setNoData(int noDataImageResId, String noDataDesc)
    {
        if (noDataImageResId != -1) {
            this.noDataImageResId = noDataImageResId;
        }
        if (!TextUtils.isEmpty(noDataDesc)) {
            this.noDataDesc = noDataDesc;
        }
        return this;
    }

    public void setNoDataDesc(String noDataDesc)
    {
        this.noDataDesc = noDataDesc;
    }

    /**
     * Passing -1 here restores icon_no_data through getNoDataImageResId.
     */
    public void setNoDataImageResId(int noDataImageResId)
    {
        this.noDataImageResId = noDataImageResId;
    }

    public AbnormalView setNoLogin(int noLoginImageResId, String noLoginDesc)
    {
        if (noLoginImageResId != -1) {
            this.noLoginImageResId = noLoginImageResId;
        }
        if (!TextUtils.isEmpty(noLoginDesc)) {
            this.noLoginDesc = noLoginDesc;
        }
        return this;
    }

    public void setNoLoginDesc(String noLoginDesc)
    {
        this.noLoginDesc = noLoginDesc;
    }

    public void setNoLoginImageResId(int noLoginImageResId)
    {
        this.noLoginImageResId = noLoginImageResId;
    }

    public void setNoMessageDesc(String noMessageDesc)
    {
        this.noMessageDesc = noMessageDesc;
    }

    public AbnormalView setNoNetwork(int noNetworkImageResId, String noNetworkDesc)
    {
        if (noNetworkImageResId != -1) {
            this.noNetworkImageResId = noNetworkImageResId;
        }
        if (!TextUtils.isEmpty(noNetworkDesc)) {
            this.noNetworkDesc = noNetworkDesc;
        }
        return this;
    }

    public void setNoNetworkDesc(String noNetworkDesc)
    {
        this.noNetworkDesc = noNetworkDesc;
    }

    public void setNoNetworkImageResId(int noNetworkImageResId)
    {
        this.noNetworkImageResId = noNetworkImageResId;
    }

    /**
     * Replaces any earlier listener; null stops forwarding because onClick checks for it.
     */
    public void setOnAbnormalViewClickListener(OnAbnormalViewClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Unlike the other setters, this recolors the text already on screen at once, and loading
     * keeps this color because it does not reset it.
     */
    public void setTextColorId(int textColorId)
    {
        this.textColorId = textColorId;
        this.mEmptyText.setTextColor(getResources().getColor(textColorId));
    }
}
