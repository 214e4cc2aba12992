/*
 * Runnable that hands one image file to Picasso for display in one ImageView, capping the decoded
 * size at the screen's pixel dimensions. The view, file and mode are fixed at construction and
 * read only when run executes. Picasso's into must be called on the main thread, so run belongs
 * there.
 */
package app.journal2;

import android.widget.ImageView;

import java.io.File;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import kotlin.jvm.internal.Intrinsics;

public final class FileImageLoader implements Runnable {
    public final int mode;
    public final ImageView imageView;
    public final File file;

    public FileImageLoader(ImageView imageView, File file, int mode) {
        this.mode = mode;
        this.imageView = imageView;
        this.file = file;
    }

    // Loads the file into the view, sized to the display.
    @Override
    public final void run() {
        int mode = this.mode;
        File file = this.file;
        ImageView imageView = this.imageView;
        // Mode 0 and every other mode take identical steps, so the mode value does not change the
        // result.
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(file, "$file");
                int widthPixels = imageView.getContext().getResources().getDisplayMetrics().widthPixels;
                int heightPixels = imageView.getContext().getResources().getDisplayMetrics().heightPixels;
                RequestCreator request = Picasso.get().load(file);
                RequestCreator builder = request;
                // onlyScaleDown skips the resize when the image is already within the target. For
                // example, on a 1080x2340 screen a 640x480 file keeps its own size while a
                // 4000x3000 one is shrunk.
                builder.resize(widthPixels, heightPixels);
                builder.onlyScaleDown();
                request.into(imageView);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(file, "$file");
                int widthPixels = imageView.getContext().getResources().getDisplayMetrics().widthPixels;
                int heightPixels = imageView.getContext().getResources().getDisplayMetrics().heightPixels;
                RequestCreator request = Picasso.get().load(file);
                RequestCreator builder = request;
                builder.resize(widthPixels, heightPixels);
                builder.onlyScaleDown();
                request.into(imageView);
                return;
            }
        }
    }
}
