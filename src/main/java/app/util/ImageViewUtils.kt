package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalnorix.R

/**
 * The `imageUrl` binding of the data binding layouts: loads the image at the url into the view,
 * showing the placeholder until it arrives or when there is none.
 */
fun setImageUrl(view: ImageView, url: String?) {
    Glide.with(view).load(url).placeholder(R.drawable.placeholder_load_image).into(view)
}
