package com.facebook.drawee.backends.pipeline;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Stands in for Fresco's PipelineDraweeControllerBuilder. The controller it builds submits its
 * request when attached (the listener hears onSubmit) and never finishes it.
 */
public class PipelineDraweeControllerBuilder {

    private static int nextId;

    private ImageRequest imageRequest;
    private DraweeController oldController;
    private boolean tapToRetryEnabled;
    private ControllerListener listener;

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        this.oldController = oldController;
        return this;
    }

    public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean enabled) {
        this.tapToRetryEnabled = enabled;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) {
        this.listener = listener;
        return this;
    }

    public DraweeController build() {
        final Uri uri = imageRequest == null ? null : imageRequest.getSourceUri();
        final ControllerListener l = listener;
        final String id = "controller_" + (nextId++);
        return new DraweeController() {
            @Override
            public Uri getImageUri() {
                return uri;
            }

            @Override
            public void onAttach(View view) {
                if (l != null) {
                    l.onSubmit(id, null);
                }
            }
        };
    }
}
