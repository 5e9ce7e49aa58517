/*
 * Forwards every global layout pass of a view tree to possiblyResizeChildOfContent on the
 * KeyboardHeightHelper given at construction.
 */
package com.ralvano.etc2mobile.util;

import android.view.ViewTreeObserver;

class GlobalLayoutAdapter
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    @Override
    public void onGlobalLayout()
    {
        target.possiblyResizeChildOfContent();
    }

     GlobalLayoutAdapter(KeyboardHeightHelper keyboardHeightHelper)
    {
        target = keyboardHeightHelper;
    }

    final KeyboardHeightHelper target;
}
