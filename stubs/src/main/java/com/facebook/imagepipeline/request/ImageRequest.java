package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Stands in for Fresco's ImageRequest: what image to load.
 */
public class ImageRequest {

    private final Uri sourceUri;

    ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }
}
