/*
 * Shows a three-step progress indicator with a caption under each step, inflated from a layout and
 * added as this group's only child. The three-argument constructor reads a step index and a
 * no-card flag from styled attributes, inflates the layout and caches each caption's original
 * colours, then applies both values through the public setters. setProcess marks at most one step
 * view selected and restores or greys the captions; setNoCardStyle switches all three captions
 * between two sets of strings. The cached views must exist before any setter runs, so inflation
 * has to come first.
 */
package com.ralvano.etc2mobile.view.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvano.etc2mobile.AttrHolder;
import com.ralvano.etc2mobile.R;

public class RechargeProcessView extends RelativeLayout {
	
	public RechargeProcessView(Context context) {
		this(context, null, 0);
	}
	
	public RechargeProcessView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Chooses between the card and no-card caption string sets; kept in step by setNoCardStyle.
	 */
	private boolean isNoCard;
	/**
	 * Step index: 0 to 2 picks a step, and -1 means no step is chosen yet.
	 */
	private int mProcess = 0;
	
	public RechargeProcessView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrHolder.ActionBarStyleable.RechargeProcessView, defStyle, 0);
		// Attribute index 0 is the step and index 1 is the no-card flag; a missing step attribute
		// yields -1, which the setter shows as the grey state.
		mProcess = a.getInt(0, -1);
		isNoCard = a.getBoolean(1, false);
		a.recycle();
		
		// Must run before initRechargeProcessData, whose setters dereference the views found here.
		initRechargeProcessView();
		initRechargeProcessData();
	}
	
	private void initRechargeProcessData() {
		setProcess(mProcess);
		setNoCardStyle(isNoCard);
	}
	
	private void initRechargeProcessView() {
		// Passing a null root means layout_ attributes on the layout's root element are not
		// applied; addView below then attaches it with default parameters.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.view_recharge_process,null);
		mProcessView1 = v.findViewById(R.id.process_view1);
		mProcessView2 = v.findViewById(R.id.process_view2);
		mProcessView3 = v.findViewById(R.id.process_view3);
		
		mProcessDesc1 = (TextView) v.findViewById(R.id.process_desc_1);
		mProcessDesc2 = (TextView) v.findViewById(R.id.process_desc_2);
		mProcessDesc3 = (TextView) v.findViewById(R.id.process_desc_3);
		// Captured before any greying so that a later setProcess of 0, 1 or 2 can bring back the
		// layout's own colours after -1 set them to the white50 colour.
		mDescColors1 = mProcessDesc1.getTextColors();
		mDescColors2 = mProcessDesc2.getTextColors();
		mDescColors3 = mProcessDesc3.getTextColors();
		addView(v);
	}
	
	private View mProcessView1;
	private View mProcessView2;
	private View mProcessView3;
	
	private TextView mProcessDesc1;
	private TextView mProcessDesc2;
	private TextView mProcessDesc3;

	private ColorStateList mDescColors1;
	private ColorStateList mDescColors2;
	private ColorStateList mDescColors3;

	public void setNoCardStyle(boolean isNoCard){
		this.isNoCard = isNoCard;
		if(isNoCard){
			mProcessDesc1.setText(getResources().getString(R.string.recharge_no_card_p1));
			mProcessDesc2.setText(getResources().getString(R.string.recharge_no_card_p2));
			mProcessDesc3.setText(getResources().getString(R.string.recharge_no_card_p3));
			
		}else{
			mProcessDesc1.setText(getResources().getString(R.string.recharge_card_p1));
			mProcessDesc2.setText(getResources().getString(R.string.recharge_card_p2));
			mProcessDesc3.setText(getResources().getString(R.string.recharge_card_p3));
		}
	}
	
	// 0 = 1 , 1 = 2, 2 = 3
	public void setProcess(int process){
		mProcess = process;
		// Restores the cached colours for any valid step, undoing an earlier grey state.
		if(process == 0 || process == 1 || process == 2){
			mProcessDesc1.setTextColor(mDescColors1);
			mProcessDesc2.setTextColor(mDescColors2);
			mProcessDesc3.setTextColor(mDescColors3);
		}
		if(process == 0){
			mProcessView1.setSelected(true);
			mProcessView2.setSelected(false);
			mProcessView3.setSelected(false);
		}else if(process == 1){
			mProcessView1.setSelected(false);
			mProcessView2.setSelected(true);
			mProcessView3.setSelected(false);
		}else if(process == 2){
			mProcessView1.setSelected(false);
			mProcessView2.setSelected(false);
			mProcessView3.setSelected(true);
		}else if(process == -1){ // 未初始化变灰色
			mProcessView1.setSelected(false);
			mProcessView2.setSelected(false);
			mProcessView3.setSelected(false);
			mProcessDesc1.setTextColor(getResources().getColor(R.color.white50));
			mProcessDesc2.setTextColor(getResources().getColor(R.color.white50));
			mProcessDesc3.setTextColor(getResources().getColor(R.color.white50));
		}else{
			// Any value other than -1, 0, 1 or 2 throws, even though the message names only 0 to
			// 2.
			throw new RuntimeException("process only is 0 or 1 or 2.");
		}
	}
	
	/**
	 * Overrides only the first caption; a later setNoCardStyle call replaces it again.
	 */
	public void setProcessDesc1(String desc){
		mProcessDesc1.setText(desc);
	}
	
	public void setProcessDesc2(String desc){
		mProcessDesc2.setText(desc);
	}
	
	public void setProcessDesc3(String desc){
		mProcessDesc3.setText(desc);
	}
	
	
}
