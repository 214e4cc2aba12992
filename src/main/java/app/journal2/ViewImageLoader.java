/*
 * Runnable that gives one image file to Picasso to show in one ImageView, decoding it no larger
 * than the screen's width and height in pixels. Its fields are fixed at construction and read only
 * when run executes. That must happen on the main thread, because Picasso's into requires it.
 */
package app.journal2;

import android.widget.ImageView;

import java.io.File;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;

public final class ViewImageLoader implements Runnable {
    public final int mode;
    public final ImageView imageView;
    public final File imageFile;

    public ViewImageLoader(ImageView imageView, File imageFile, int mode) {
        this.mode = mode;
        this.imageView = imageView;
        this.imageFile = imageFile;
    }

    // Loads the image file into the view, sized to the display.
    @Override
    public final void run() {
        int mode = this.mode;
        File imageFile = this.imageFile;
        ImageView imageView = this.imageView;
        // Every mode value, 0 or otherwise, leads to the same load, so mode has no effect on the
        // outcome.
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(imageFile, "$imageFile");
                // These are the whole display's dimensions, not the ImageView's, so the bitmap can
                // be larger than the view needs.
                int widthPixels = imageView.getContext().getResources().getDisplayMetrics().widthPixels;
                int heightPixels = imageView.getContext().getResources().getDisplayMetrics().heightPixels;
                RequestCreator request = Picasso.get().load(imageFile);
                RequestCreator builder = request;
                builder.resize(widthPixels, heightPixels);
                // With onlyScaleDown, an image already within the screen size is kept at its own
                // size, and only larger ones are shrunk.
                builder.onlyScaleDown();
                request.into(imageView);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(imageFile, "$imageFile");
                int widthPixels = imageView.getContext().getResources().getDisplayMetrics().widthPixels;
                int heightPixels = imageView.getContext().getResources().getDisplayMetrics().heightPixels;
                RequestCreator request = Picasso.get().load(imageFile);
                RequestCreator builder = request;
                builder.resize(widthPixels, heightPixels);
                builder.onlyScaleDown();
                request.into(imageView);
                return;
            }
        }
    }
}
