/*
 * Builds a custom title bar from the view_action_bar layout, which has a left text and image, a
 * title text and image, a subtitle, a right text and image, and a bottom divider. The
 * three-argument constructor first reads styled attributes into fields. It then inflates and wires
 * the children, copies the fields into them, and applies the visibility bitmask, in that order
 * because the last two steps need the child views. Each child reports its clicks to this class,
 * which forwards them with a position code to the single registered OnActionBarClickListener. The
 * public setters change the right and title views directly and leave the attribute fields
 * untouched.
 */
package com.ralvano.etc2mobile.view.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.AttrHolder;
import com.ralvano.etc2mobile.R;
import com.ralvano.etc2mobile.util.ScreenUtils;

public class MyActionBar extends RelativeLayout implements View.OnClickListener
{
	/**
	 * 左侧文本和图片能否可见
	 */
	private static final int LEFT_TEXT_VISIBLE = 1;
	private static final int LEFT_IMAGE_VISIBLE = 1 << 1;
	/**
	 * 标题文本和图标可见 
	 */
	private static final int TITLE_TEXT_VISIBLE = 1 << 2;
	private static final int TITLE_IMAGE_VISIBLE = 1 << 3;
	/**
	 * 右侧文字和图片能否可见
	 */
	private static final int RIGHT_TEXT_VISIBLE = 1 << 4;
	private static final int RIGHT_IMAGE_VISIBLE = 1 << 5;
	private static final int SUBTITLE_TEXT_VISIBLE = 1 << 6;

	private Drawable background = null;
	
	/**
	 * 控件可见性标志：第1、2位左侧，第3、4位标题，第5、6位右侧，第7位副标题 共7个子控件
	 */
	private int mChildVisible = 6; // 默认为左侧图片和标题文字可见

	// Title设置
	private int mTitleImage; // 标题图片
	private TextView mTitleTextView; // 标题文字
	private ImageView mTitleImageView; // 标题图片控件
	private int mTitleTextSize = -1; // 标题文字的大小
	private int mTitleTextColor = Color.WHITE; // 标题文字的颜色
	private String mTitleText; // 标题文字
	// Subtitle 设置
	private TextView mSbutitleTextView; // 副标题TextView
	private String mSubTitleText; // 副标题

	// 左侧设置
	private TextView mLeftTextView; // 左侧TextView;
	private int mLeftTextSize; // 左侧文字的大小
	private int mLeftTextColor; // 左侧文字的颜色
	private String mLeftText; // 标题左侧的文字
	private ImageView mLeftImageView; // 标题左侧的图片
	private Drawable mLeftDrawable; // 左侧图片
	private int mLeftDrawableWidth;
	private int mLeftDrawableHeight;

	// 右侧设置
	private TextView mRightTextView; // 右侧TextView
	private int mRightTextSize; // 右侧文字的大小
	private String mRightText; // 标题右侧的文字
	private ColorStateList mRightTextColor; // 右侧文字的颜色
	private Drawable mRightDrawable; // 右侧图片
	private ImageView mRightImageView; // 右侧图片控件
	private int mRightDrawableWidth;
	private int mDRightrawableHeight;
	private int mTitleImageWidth;
	private int mTitleImageHeight;
	
	private View mBottomLine;
	private boolean isLineVisible = true;

	/**
	 * Only one listener is kept: a later call replaces it, and null silences clicks.
	 */
	private OnActionBarClickListener listener;

	/**
	 * Only inflates and wires the children; unlike the attribute constructor, it does not call
	 * initActionBarData or initActionBarVisible.
	 */
	public MyActionBar(Context context)
	{
		super(context);
		initActionBarView();
	}

	/**
	 * Delegates with defStyle 0 so all attribute handling happens in one constructor.
	 */
	public MyActionBar(Context context, AttributeSet attrs)
	{
		this(context,attrs,0);
	}

	public MyActionBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		// A background given by XML or style wins; the gray default is applied only when none is
		// present.
		if(getBackground() == null) {
			setBackgroundColor(getResources().getColor(R.color.gray_title));
		}
		
		// The loop visits only attributes actually present, each index being a position in the
		// MyActionBar styleable array; an index with no case below is read by nothing and ignored.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrHolder.ActionBarStyleable.MyActionBar, defStyle, 0);
		for(int i = 0; i < a.getIndexCount(); i ++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0: // 标题文字
				mTitleText = a.getString(attr);
				break;
			case 1: // 第二个title文字
				mSubTitleText = a.getString(attr);
				break;
			case 2: // 标题文字的大小
				// Stored in pixels; initActionBarData converts it back to sp.
				mTitleTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, 
						getResources().getDisplayMetrics()));
				break;
			case 3: // 标题文字的颜色
				mTitleTextColor = a.getColor(attr, Color.BLACK);
				break;
			case 16: // 左侧图片
				mLeftDrawable = a.getDrawable(attr);
				break;
				
			case 10: // 右侧图片
				mRightDrawable = a.getDrawable(attr);
				break;
			case 7: // 标题右侧的文字
				mRightText = a.getString(attr);
				break;
			case 9: // 右侧文字的颜色
				mRightTextColor = a.getColorStateList(attr);
				break;
			case 19: // 底部分割线是否可见
				isLineVisible = a.getBoolean(attr, true);
				break;
			case 20: // 子控件可见性标志
				// Replaces the whole mask rather than adding bits, so the XML value must include
				// every child that should show.
				mChildVisible = a.getInt(attr, mChildVisible);
				break;
			}
		}
		a.recycle();
		
		// Views must exist before data and visibility are applied, or those calls would
		// dereference null child fields.
		initActionBarView();
		initActionBarData();
		initActionBarVisible();
	}

	/**
	 * Copies attribute values into the children; an empty string or null drawable leaves that
	 * child as it was inflated.
	 */
	private void initActionBarData()
	{
		if (!TextUtils.isEmpty(mTitleText))
		{
			mTitleTextView.setText(mTitleText);
		}

		if (!TextUtils.isEmpty(mSubTitleText))
			mSbutitleTextView.setText(mSubTitleText);

		// -1 marks an absent size; TextView.setTextSize(float) takes sp, hence the px2sp
		// conversion of the stored pixel value.
		if (mTitleTextSize != -1)
			mTitleTextView.setTextSize(ScreenUtils.px2sp(getContext(), mTitleTextSize));

		if (mTitleTextColor != -1)
			mTitleTextView.setTextColor(mTitleTextColor);

		if (mLeftDrawable != null)
		{
			mLeftImageView.setImageDrawable(mLeftDrawable);
		}
		
		if(!TextUtils.isEmpty(mRightText)) {
			mRightTextView.setText(mRightText);
		}
		
		if(mRightDrawable != null) {
			mRightImageView.setImageDrawable(mRightDrawable);
		}
		// Always applied, falling back to a fixed opaque color when no right-text color attribute
		// was given.
		mRightTextView.setTextColor(mRightTextColor != null ? mRightTextColor : ColorStateList.valueOf(0xFF32A238));
	}

	/**
	 * Runs once per instance: each call would add another inflated content view and add the status
	 * bar height to the top padding again.
	 */
	private void initActionBarView()
	{

		// From API 19 the top padding grows by the status bar height, so the content starts below
		// a strip of that height at the top of this view.
		if (Build.VERSION.SDK_INT >= 19)
		{
			setPadding(getPaddingLeft(), getPaddingTop()
					+ ScreenUtils.getStatusBarHeight(getContext()),
					getPaddingRight(), getPaddingBottom());
		}
		
		View mContentView = View.inflate(getContext(), R.layout.view_action_bar, null);
		// Content is fixed at 45dp tall; any top padding added above comes on top of that.
		mContentView.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ScreenUtils.dp2px(getContext(), 45.0F)));
		// Left View
		mLeftTextView = (TextView) mContentView.findViewById(R.id.left_text);
		mLeftTextView.setOnClickListener(this);
		mLeftImageView = (ImageView) mContentView.findViewById(R.id.left_image);
		mLeftImageView.setOnClickListener(this);

		// Title View
		mTitleTextView = (TextView) mContentView.findViewById(R.id.title_text);
		mTitleTextView.setOnClickListener(this);
		mTitleImageView = (ImageView) mContentView.findViewById(R.id.title_image);
		mTitleImageView.setOnClickListener(this);

		// Subtitle
		mSbutitleTextView = (TextView) mContentView
				.findViewById(R.id.subtitle_text);
		mSbutitleTextView.setOnClickListener(this);

		// Right View
		mRightTextView = (TextView) mContentView.findViewById(R.id.right_text);
		mRightTextView.setOnClickListener(this);
		mRightImageView = (ImageView) mContentView.findViewById(R.id.right_image);
		mRightImageView.setOnClickListener(this);
		
		// The divider gets no click listener, so it never reaches onClick.
		mBottomLine = mContentView.findViewById(R.id.bottom_line);
		
		addView(mContentView);

	}


	/**
	 * Maps each bit of mChildVisible to VISIBLE or GONE; with the default 6 (2 | 4) only the left
	 * image and title text stay shown. GONE rather than INVISIBLE means a hidden child takes no
	 * space in the layout.
	 */
	private void initActionBarVisible()
	{
		if ((mChildVisible & LEFT_TEXT_VISIBLE) == 0)
		{
			mLeftTextView.setVisibility(View.GONE);
		} else
		{
			mLeftTextView.setVisibility(View.VISIBLE);
		}
		if ((mChildVisible & LEFT_IMAGE_VISIBLE) == 0)
		{
			mLeftImageView.setVisibility(View.GONE);
		} else
		{
			mLeftImageView.setVisibility(View.VISIBLE);
		} 

		if ((mChildVisible & TITLE_TEXT_VISIBLE) == 0)
		{
			mTitleTextView.setVisibility(View.GONE);
		} else
		{
			mTitleTextView.setVisibility(View.VISIBLE);
		}
		if ((mChildVisible & TITLE_IMAGE_VISIBLE) == 0)
		{
			mTitleImageView.setVisibility(View.GONE);
		} else
		{
			mTitleImageView.setVisibility(View.VISIBLE);
		}

		if ((mChildVisible & RIGHT_TEXT_VISIBLE) == 0)
		{
			mRightTextView.setVisibility(View.GONE);
		} else
		{
			mRightTextView.setVisibility(View.VISIBLE);
		}
		if ((mChildVisible & RIGHT_IMAGE_VISIBLE) == 0)
		{
			mRightImageView.setVisibility(View.GONE);
		} else
		{
			mRightImageView.setVisibility(View.VISIBLE);
		}

		if ((mChildVisible & SUBTITLE_TEXT_VISIBLE) == 0)
		{
			mSbutitleTextView.setVisibility(View.GONE);
		} else
		{
			mSbutitleTextView.setVisibility(View.VISIBLE);
		}
		
		if(isLineVisible) {
			mBottomLine.setVisibility(View.VISIBLE);
		} else {
			mBottomLine.setVisibility(View.GONE);
		}
	}

	public TextView getRightTextView()
	{
		return mRightTextView;
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are dropped while no listener is set.
		if (listener == null) return;
		// Dispatches by view id; the POS_ codes follow the same left, title, right, subtitle
		// grouping as the visibility bits but are plain indices, not masks.
		switch (v.getId())
		{
		case R.id.left_text:
			listener.onActionBarClick(v, OnActionBarClickListener.POS_LEFT_TEXT);
			break;
		case R.id.left_image:
			listener.onActionBarClick(v, OnActionBarClickListener.POS_LEFT_IMAGE);
			break;
		case R.id.title_text:
			listener.onActionBarClick(v, OnActionBarClickListener.POS_TITLE_TEXT);
			break;
		case R.id.title_image:
			listener.onActionBarClick(v, OnActionBarClickListener.POS_TITLE_IMAGE);
			break;
		case R.id.right_text:
			listener.onActionBarClick(v, OnActionBarClickListener.POS_RIGHT_TEXT);
			break;
		case R.id.right_image:
			listener.onActionBarClick(v, OnActionBarClickListener.POS_RIGHT_IMAGE);
			break;
		case R.id.subtitle_text:
			listener.onActionBarClick(v, OnActionBarClickListener.POS_SUBTITLE_TEXT);
			break;
		default:
			break;
		}
	}

	public void setOnActionBarClickListener(OnActionBarClickListener listener)
	{
		this.listener = listener;
	}

	public void setRightText(String text) {
		mRightTextView.setText(text);
	}
	
	/**
	 * setOnClickListener in initActionBarView already made this view clickable; passing false
	 * stops right-text taps from reaching onClick.
	 */
	public void setRightTextClickable(boolean enable) {
		mRightTextView.setClickable(enable);
	}
	
	public void setRightTextColor(int color) {
		mRightTextView.setTextColor(color);
	}
	
	/**
	 * Affects the right text only; the right image keeps its own visibility.
	 */
	public void setRightVisibility(int visibility) {
		mRightTextView.setVisibility(visibility);
	}
	
	public void setTitleText(String text) {
		mTitleTextView.setText(text);
	}
	
	/**
	 * Callback for child clicks; which is one of the POS_ constants below and identifies the
	 * tapped child.
	 */
	public interface OnActionBarClickListener
	{

		static final int POS_LEFT_TEXT = 0;
		static final int POS_LEFT_IMAGE = 1;
		static final int POS_TITLE_TEXT = 2;
		static final int POS_TITLE_IMAGE = 3;
		static final int POS_RIGHT_TEXT = 4;
		static final int POS_RIGHT_IMAGE = 5;
		static final int POS_SUBTITLE_TEXT = 6;

		void onActionBarClick(View v, int which);
	}

}
