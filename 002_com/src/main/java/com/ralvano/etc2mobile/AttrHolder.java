package com.ralvano.etc2mobile;

/**
 * Hand-made styleable arrays: the custom views read their attributes by position in these arrays
 * (obtainStyledAttributes needs each array in ascending id order, which res/values/attrs_d1.xml
 * gives by declaring them in this order).
 */
public final class AttrHolder {

    private AttrHolder() {
    }

    public static final class ActionBarStyleable {

        private ActionBarStyleable() {
        }

        /**
         * 0 title text, 1 subtitle, 2 title size, 3 title color, 7 right text, 9 right text color,
         * 10 right drawable, 16 left drawable, 19 bottom line visible, 20 child visibility bits.
         */
        public static final int[] MyActionBar = {
                R.attr.titleText, R.attr.subTitleText, R.attr.titleTextSize, R.attr.titleTextColor,
                R.attr.titleImage, R.attr.titleImageWidth, R.attr.titleImageHeight,
                R.attr.rightText, R.attr.rightTextSize, R.attr.rightTextColor, R.attr.rightDrawable,
                R.attr.rightDrawableWidth, R.attr.rightDrawableHeight,
                R.attr.leftText, R.attr.leftTextSize, R.attr.leftTextColor, R.attr.leftDrawable,
                R.attr.leftDrawableWidth, R.attr.leftDrawableHeight,
                R.attr.lineVisible, R.attr.childVisible
        };

        /**
         * 0 process step (int), 1 no-card style (boolean).
         */
        public static final int[] RechargeProcessView = {
                R.attr.process, R.attr.isNoCard
        };
    }
}
