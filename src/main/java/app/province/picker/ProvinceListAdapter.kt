package app.province.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnorix.R
import com.zalnorix.ui.splash.model.Province

/**
 * Rows of the province picker: a badge with the first letter, then the name. A tap hands the
 * province to the listener.
 */
class ProvinceListAdapter(private val listener: OnProvinceClickListener) :
    RecyclerView.Adapter<ProvinceListAdapter.ProvinceViewHolder>() {

    interface OnProvinceClickListener {
        fun onProvinceClick(province: Province)
    }

    private val provinces: MutableList<Province> = ArrayList()

    /**
     * Replaces the whole list with the given one.
     */
    fun addProvinces(provinces: List<Province>) {
        this.provinces.clear()
        this.provinces.addAll(provinces)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = provinces.size

    override fun onBindViewHolder(holder: ProvinceViewHolder, position: Int) {
        holder.bind(provinces[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProvinceViewHolder =
        ProvinceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_province_row, parent, false)
        )

    inner class ProvinceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_name: AppCompatTextView = itemView.findViewById(R.id.spinner_province)
        private val tv_firstLetter: AppCompatTextView = itemView.findViewById(R.id.firstLetter_province)

        fun bind(province: Province) {
            tv_name.text = province.provinceName
            tv_firstLetter.text = province.provinceName.take(1)
            itemView.setOnClickListener { listener.onProvinceClick(province) }
        }
    }
}
