/*
 * Loads images into Fresco drawee views. A drawable resource id is set directly. A URL string is
 * parsed into a Uri and shows the placeholder drawable while it loads. A null URL shows that
 * placeholder as the final image.
 */
package app.image.loader;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnorix.R;

public final class FrescoImageLoader implements ImageLoader {

    @Override
    public void loadImage(int resource, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setActualImageResource(resource);
    }

    @Override
    public void loadImage(String url, AppCompatImageView imageView) {
    }

    @Override
    public void loadImage(String url, SimpleDraweeView simpleDraweeView) {
        if (url != null) {
            Uri uri = Uri.parse(url);

            // The placeholder is set before the Uri so it is already in place when the request
            // starts.
            simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.placeholder_load_image);
            simpleDraweeView.setImageURI(uri);

        } else {
            simpleDraweeView.setActualImageResource(R.drawable.placeholder_load_image);
        }
    }

}
