package com.facebook.drawee.backends.pipeline;

/**
 * Stands in for Fresco's entry point.
 */
public class Fresco {

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
