package com.facebook.drawee.interfaces;

import android.net.Uri;
import android.view.View;

/**
 * Stands in for Fresco's DraweeController: loads one image request into a drawee view.
 */
public interface DraweeController {

    Uri getImageUri();

    void onAttach(View view);
}
