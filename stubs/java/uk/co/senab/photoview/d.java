package uk.co.senab.photoview;

import android.widget.ImageView;

/**
 * PhotoView's PhotoViewAttacher under its shrunk name.
 */
public class d extends PhotoViewAttacher {
    public d(ImageView imageView) {
        super(imageView);
    }

    public void k() {
        update();
    }
}
