/*
 * Binds each slide's image into a row inflated from layout_item_slider and reports taps on that
 * row to an optional listener. The context, list and flag are handed on to BaseListAdapter, whose
 * itemList and context the overrides read.
 */
package app.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.doctor.model.Slider
import app.image.loader.LoaderFactory
import app.util.list.BaseListAdapter
import com.zalnorix.R

class ItemSliderAdapter(
    context: Context?,
    itemList: List<Slider>,
    flag: Boolean,
    private val onItemSliderClickListener: OnItemSliderClickListener?
) : BaseListAdapter<Slider>(context, itemList, flag) {
    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        val category_image = convertView.findViewById<AppCompatImageView>(R.id.slider_image)
        val slider_parent = convertView.findViewById<LinearLayout>(R.id.slider_parent)
        val imageLoader = LoaderFactory.inject()
        imageLoader.loadImage(itemList[listPosition].slideImage, category_image)
        // The handler captures listPosition from this bind and reads itemList when the tap
        // happens; with no listener the tap is ignored.
        slider_parent.setOnClickListener {
            onItemSliderClickListener?.onItemSliderClick(itemList[listPosition])
        }
    }

    /**
     * Every position and view type inflate the same layout, left unattached so the parent supplies
     * its layout params.
     */
    override fun inflateView(position: Int, parent: ViewGroup, viewTypes: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_item_slider, parent, false)
    }

    interface OnItemSliderClickListener {
        fun onItemSliderClick(slider: Slider)
    }
}
