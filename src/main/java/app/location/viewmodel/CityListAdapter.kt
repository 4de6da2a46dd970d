package app.location.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnorix.R
import com.zalnorix.ui.splash.model.City

/**
 * Rows of the city picker: a badge with the first letter, then the name. A tap hands the city to
 * the listener.
 */
class CityListAdapter(private val listener: OnCityClickListener) :
    RecyclerView.Adapter<CityListAdapter.CityViewHolder>() {

    interface OnCityClickListener {
        fun onCityClick(city: City)
    }

    private val cities: MutableList<City> = ArrayList()

    /**
     * Replaces the whole list with the given one.
     */
    fun addCities(cities: List<City>) {
        this.cities.clear()
        this.cities.addAll(cities)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cities.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        holder.bind(cities[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_city_row, parent, false)
        )

    inner class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_name: AppCompatTextView = itemView.findViewById(R.id.spinner_city)
        private val tv_firstLetter: AppCompatTextView = itemView.findViewById(R.id.firstLetter_city)

        fun bind(city: City) {
            tv_name.text = city.cityName
            tv_firstLetter.text = city.cityName.take(1)
            itemView.setOnClickListener { listener.onCityClick(city) }
        }
    }
}
