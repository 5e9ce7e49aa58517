package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Stands in for Fresco's SimpleDraweeView (Fresco's image pipeline needs native code and support
 * libraries that can't run here): an ImageView that shows its placeholder for an image given by
 * URI and keeps the URI; it fetches nothing.
 */
public class SimpleDraweeView extends ImageView {

    private final GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchy(this);
    private DraweeController controller;
    private Uri imageUri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericDraweeHierarchy getHierarchy() {
        return hierarchy;
    }

    public void setController(DraweeController controller) {
        this.controller = controller;
        hierarchy.showPlaceholder();
        if (controller != null) {
            imageUri = controller.getImageUri();
            controller.onAttach(this);
        }
    }

    public DraweeController getController() {
        return controller;
    }

    @Override
    public void setImageURI(Uri uri) {
        imageUri = uri;
        hierarchy.showPlaceholder();
    }

    /**
     * The URI of the image last asked for.
     */
    public Uri getImageUri() {
        return imageUri;
    }
}
