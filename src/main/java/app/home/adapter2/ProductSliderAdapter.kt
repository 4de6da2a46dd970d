/*
 * Fills the rows of a slider of preview images on top of BaseListAdapter, where inflateView builds
 * each row from the slider layout and bindView fills it. An entry whose path contains ".mp4" hides
 * the image and shows a play control, and any other non-null path is loaded into the image view
 * through LoaderFactory. Taps on the play control or on the row's parent are sent to the optional
 * listener with the row position and the whole item list.
 */
package app.home.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.image.loader.LoaderFactory
import app.preview.model.PreviewImage
import app.util.list.BaseListAdapter
import com.zalnorix.R

class ProductSliderAdapter(
    context: Context?,
    itemList: List<PreviewImage>,
    showHeader: Boolean,
    private val onItemSliderClickListener: OnItemSliderClickListener?
) : BaseListAdapter<PreviewImage>(context, itemList, showHeader) {

    interface OnItemSliderClickListener {
        fun onItemSliderClick(position: Int, items: List<PreviewImage>)
    }

    /**
     * The row is inflated with attachToRoot false, so parent only supplies layout params and the
     * view is returned unattached.
     */
    override fun inflateView(position: Int, parent: ViewGroup?, viewType: Int): View {
        val mInflater = LayoutInflater.from(context)
        return mInflater.inflate(R.layout.layout_item_product_slider as Int, parent, false)
    }

    override fun bindView(convertView: View?, position: Int, viewType: Int) {
        // With no row view there is nothing to bind and no click handlers are set.
        if (convertView == null) return
        val ivImage = convertView.findViewById<View>(R.id.productSlider_imageView) as AppCompatImageView
        val layoutPlay = convertView.findViewById<View>(R.id.playVideoBtn) as LinearLayout
        val parentLay = convertView.findViewById<View>(R.id.productSlider_parent) as RelativeLayout


        val path = (itemList as List<PreviewImage>).get(position).path
        if (path != null) {
            // Videos show a play button instead of the image
            if (path.contains(".mp4")) {

                // A path with ".mp4" anywhere counts as video, e.g. "clip.mp4?x=1", and no image
                // load is started for it.
                ivImage.visibility = View.GONE
                layoutPlay.visibility = View.VISIBLE
            } else {
                ivImage.visibility = View.VISIBLE
                layoutPlay.visibility = View.GONE
                LoaderFactory.inject()
                    .loadImage(path, ivImage)
            }
        }

        // The listener gets the position captured at this bind and the whole list, not just the
        // tapped entry; with a null listener taps do nothing.
        layoutPlay.setOnClickListener(View.OnClickListener { onItemSliderClickListener?.onItemSliderClick(position, itemList) })
        parentLay.setOnClickListener(View.OnClickListener { onItemSliderClickListener?.onItemSliderClick(position, itemList) })
    }

}
