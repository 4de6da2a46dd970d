package app.province.picker

import com.zalnorix.R
import com.zalnorix.ui.splash.model.Province

/**
 * Rows of the province picker. A tap hands the province to the listener.
 */
class ProvinceListAdapter(listener: OnProvinceClickListener) : PickerRowAdapter<Province>(
    R.layout.layout_province_row, R.id.spinner_province, R.id.firstLetter_province,
    { it.provinceName }, listener::onProvinceClick
) {

    interface OnProvinceClickListener {
        fun onProvinceClick(province: Province)
    }

    fun addProvinces(provinces: List<Province>) = replaceAll(provinces)
}
