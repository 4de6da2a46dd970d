/*
 * Shows a list of slider images: each row is inflated from the doctor slider layout, and binding
 * loads that item's slideImage into the row's image view. BaseListAdapter holds the items and the
 * footer flag.
 */
package app.account.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.doctor.model.Slider
import app.image.loader.LoaderFactory
import app.util.list.BaseListAdapter
import com.zalnorix.R

class DoctorSliderAdapter(
    context: Context,
    itemList: List<Slider>,
    isAddFooter: Boolean
) : BaseListAdapter<Slider>(context, itemList, isAddFooter) {
    override fun inflateView(position: Int, parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_item_doctor_slider, parent, false)
    }

    override fun bindView(itemView: View, position: Int, viewType: Int) {
        val imageView = itemView.findViewById<AppCompatImageView>(R.id.slider_doc_image)

        // A loader is obtained from LoaderFactory on each bind, not kept between rows.
        val imageLoader = LoaderFactory.inject()

        val slider = itemList[position]

        imageLoader.loadImage(slider.slideImage, imageView)
    }
}
