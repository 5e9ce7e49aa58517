package com.facebook.drawee.generic;

import android.widget.ImageView;

/**
 * Stands in for Fresco's GenericDraweeHierarchy: the drawables a drawee view shows (here only the
 * placeholder).
 */
public class GenericDraweeHierarchy {

    private final ImageView view;
    private int placeholderResId;

    public GenericDraweeHierarchy(ImageView view) {
        this.view = view;
    }

    public void setPlaceholderImage(int resourceId) {
        placeholderResId = resourceId;
        view.setImageResource(resourceId);
    }

    public void showPlaceholder() {
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
    }
}
