package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Stands in for Fresco's ControllerListener: hears how an image request goes.
 */
public interface ControllerListener<INFO> {

    void onSubmit(String id, Object callerContext);

    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onIntermediateImageSet(String id, INFO imageInfo);

    void onIntermediateImageFailed(String id, Throwable throwable);

    void onFailure(String id, Throwable throwable);

    void onRelease(String id);
}
