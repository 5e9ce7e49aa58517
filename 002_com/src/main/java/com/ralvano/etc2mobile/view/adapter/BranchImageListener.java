/*
 * Receives Fresco load callbacks for one branch image, and only a failure has a visible effect:
 * its stack trace is printed. The final and intermediate results are cast to ImageInfo and passed
 * to hooks that do nothing here, and the other callbacks are empty.
 */
package com.ralvano.etc2mobile.view.adapter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

//网点图片加载回调，加载失败时打印异常
class BranchImageListener implements ControllerListener {
    final OaBranchAdapter adapter;

    BranchImageListener(OaBranchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSubmit(String id, Object imageInfo) {
    }

    public void onAnimatedImageSet(String id, ImageInfo imageInfo, Animatable anim) {
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        // The final image info is cast to ImageInfo and forwarded to onAnimatedImageSet, whose
        // body is empty, so a successful load ends here.
        onAnimatedImageSet(id, (ImageInfo)imageInfo, anim);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        // Intermediate results from progressive loading reach onImageInfoSet, which is also empty.
        onImageInfoSet(id, (ImageInfo)imageInfo);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // Only full load failures are printed; onIntermediateImageFailed ignores failures of
        // partial images.
        throwable.printStackTrace();
    }

    public void onImageInfoSet(String id, ImageInfo imageInfo) {
    }

    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }
}
