package com.ralvano.etc2mobile.view.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择菜单：若干选项加一个取消按钮。点击选项后回调 {@link MenuItemClickListener#onItemClick(int)}
 * （从0开始的选项序号）并关闭菜单；取消按钮只关闭菜单。
 */
public class ActionSheet {

	public interface MenuItemClickListener {
		void onItemClick(int itemPosition);
	}

	private final Context context;
	private final List<String> items = new ArrayList<String>();
	private String cancelTitle = "取消";
	private boolean cancelableOnTouchOutside = true;
	private MenuItemClickListener itemClickListener;
	private Dialog dialog;

	public ActionSheet(Context context) {
		this.context = context;
	}

	public void setCancelButtonTitle(String title) {
		this.cancelTitle = title;
	}

	public void addItems(String... titles) {
		if (titles != null) {
			for (String title : titles) {
				items.add(title);
			}
		}
	}

	public void setItemClickListener(MenuItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setCancelableOnTouchMenuOutside(boolean cancelable) {
		this.cancelableOnTouchOutside = cancelable;
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(cancelable);
		}
	}

	public void showMenu() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		int pad = dp(8);
		panel.setPadding(pad, pad, pad, pad);
		for (int i = 0; i < items.size(); i++) {
			final int position = i;
			TextView item = createButton(items.get(i));
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissMenu();
					if (itemClickListener != null) {
						itemClickListener.onItemClick(position);
					}
				}
			});
			panel.addView(item);
		}
		TextView cancel = createButton(cancelTitle);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissMenu();
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = pad;
		panel.addView(cancel, lp);
		dialog.setContentView(panel);
		dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
	}

	private void dismissMenu() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private TextView createButton(String title) {
		TextView button = new TextView(context);
		button.setText(title);
		button.setGravity(Gravity.CENTER);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setTextColor(0xFF1E78D2);
		button.setBackgroundColor(Color.WHITE);
		button.setPadding(0, dp(12), 0, dp(12));
		button.setClickable(true);
		return button;
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}
}
