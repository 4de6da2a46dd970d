package app.location.viewmodel

import app.province.picker.PickerRowAdapter
import com.zalnorix.R
import com.zalnorix.ui.splash.model.City

/**
 * Rows of the city picker. A tap hands the city to the listener.
 */
class CityListAdapter(listener: OnCityClickListener) : PickerRowAdapter<City>(
    R.layout.layout_city_row, R.id.spinner_city, R.id.firstLetter_city,
    { it.cityName }, listener::onCityClick
) {

    interface OnCityClickListener {
        fun onCityClick(city: City)
    }

    fun addCities(cities: List<City>) = replaceAll(cities)
}
