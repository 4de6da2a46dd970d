/*
 * Common contract for putting an image into a view from a URL string or a drawable resource id,
 * for drawee and AppCompat image views.
 */
package app.image.loader;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public interface ImageLoader {

    void loadImage(String url, SimpleDraweeView simpleDraweeView);

    void loadImage(int resource, SimpleDraweeView simpleDraweeView);

    void loadImage(String url, AppCompatImageView imageView);

}
