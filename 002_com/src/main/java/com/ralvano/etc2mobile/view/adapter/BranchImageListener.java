package com.ralvano.etc2mobile.view.adapter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.c.g;
import com.facebook.imagepipeline.i.f;

//网点图片加载回调，加载失败时打印异常
class BranchImageListener implements g {
    /**
     * One listener is made per bind and keeps a reference to the adapter.
     */
    final OaBranchAdapter adapter;

    BranchImageListener(OaBranchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String id, Object imageInfo) {
    }

    public void onAnimatedImageSet(String id, f imageInfo, Animatable anim) {
    }

    @Override
    public void a(String id, Object imageInfo, Animatable anim) {
        // The cast throws ClassCastException if imageInfo is some other type.
        onAnimatedImageSet(id, (f)imageInfo, anim);
    }

    @Override
    public void b(String id, Object imageInfo) {
        // The cast throws ClassCastException if imageInfo is some other type.
        onImageInfoSet(id, (f)imageInfo);
    }

    @Override
    public void b(String id, Throwable throwable) {
        // The only callback that acts. All the others ignore their arguments.
        throwable.printStackTrace();
    }

    public void onImageInfoSet(String id, f imageInfo) {
    }

    @Override
    public void a(String id) {
    }

    @Override
    public void a(String id, Throwable throwable) {
    }
}
