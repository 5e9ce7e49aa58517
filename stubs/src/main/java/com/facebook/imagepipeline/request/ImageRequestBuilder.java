package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Stands in for Fresco's ImageRequestBuilder; the stand-in keeps the options but loads nothing.
 */
public class ImageRequestBuilder {

    private final Uri sourceUri;
    private boolean autoRotate;
    private boolean progressive;
    private boolean localThumbnailPreviews;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setAutoRotateEnabled(boolean enabled) {
        autoRotate = enabled;
        return this;
    }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        progressive = enabled;
        return this;
    }

    public ImageRequestBuilder setLocalThumbnailPreviewsEnabled(boolean enabled) {
        localThumbnailPreviews = enabled;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(sourceUri);
    }
}
