package com.ralvano.etc2mobile.view.ui.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Blurred copy of a view as another view's background:
 * Blurry.with(context).radius(r).sampling(s).capture(from).into(to). The copy is drawn at 1/s of
 * the size and box-blurred with radius r.
 */
public class Blurry {

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int radius = 25;
        private int sampling = 1;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            this.sampling = Math.max(1, sampling);
            return this;
        }

        /**
         * Draws the view now; a view with no size throws IllegalArgumentException.
         */
        public ImageComposer capture(View from) {
            int w = from.getWidth() / sampling;
            int h = from.getHeight() / sampling;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / sampling, 1f / sampling);
            from.draw(canvas);
            return new ImageComposer(context, blur(bitmap, Math.max(1, radius / sampling)));
        }
    }

    public static class ImageComposer {
        private final Context context;
        private final Bitmap bitmap;

        ImageComposer(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmap = bitmap;
        }

        public void into(View target) {
            target.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /**
     * Horizontal then vertical box blur.
     */
    static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(src, tmp, w, h, radius, true);
        boxPass(tmp, src, w, h, radius, false);
        bitmap.setPixels(src, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
