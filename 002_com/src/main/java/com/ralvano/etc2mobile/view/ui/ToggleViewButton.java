/*
 * Custom View that adds nothing beyond the three standard View constructors, each passing its
 * arguments straight to the superclass.
 */
package com.ralvano.etc2mobile.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ToggleViewButton extends View{

	public ToggleViewButton(Context context) {
		super(context);
	}
	
	public ToggleViewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ToggleViewButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
