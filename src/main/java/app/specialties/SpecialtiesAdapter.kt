/*
 * Binds a list of specialties to rows that show the name and a badge holding its first character.
 * The adapter keeps its own list, which addProvinces refills and clear empties, and both redraw
 * every row. Each bind gives the badge a new random tint and attaches a listener that passes that
 * row's item to the callback given to the constructor.
 */
package app.specialties

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.db.offer.Specialties
import com.zalnorix.R
import java.util.Random

class SpecialtiesAdapter(onSpecialtiesClickListener: OnSpecialtyClickListener) :
    RecyclerView.Adapter<SpecialtiesAdapter.SpecialtyViewHolder>() {

    private var onSpecialtiesClickListener: OnSpecialtyClickListener? = onSpecialtiesClickListener

    interface OnSpecialtyClickListener{
        fun onSpecialtiesClick(specialties: Specialties)
    }

    private var specialties: MutableList<Specialties> = ArrayList()

    /**
     * Replaces rather than appends: the old entries are dropped and the given ones copied in, so
     * the caller can change its own list later without affecting the adapter.
     */
    fun addProvinces(specialties: List<Specialties>) {
        this.specialties.clear()
        this.specialties.addAll(specialties)
        notifyDataSetChanged()
    }


    fun clear() {
        this.specialties.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =
        specialties.size

    override fun onBindViewHolder(holder: SpecialtyViewHolder, position: Int) {
        holder.bind(specialties[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialtyViewHolder =
        SpecialtyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_spinner_specialties_row, parent,false))

    inner class SpecialtyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tv_specialties : AppCompatTextView = itemView.findViewById(R.id.spinner_specialties)
        private val tv_firstLetter :AppCompatTextView = itemView.findViewById(R.id.firstLetter_specialties)

        fun bind(specialties:Specialties){
            tv_specialties.text=specialties.name
            val rnd = Random()
            tv_firstLetter.text=specialties.name.substring(0,1)
            // tint the first-letter badge with a random colour
            tv_firstLetter.background.setColorFilter(Color.rgb(rnd.nextInt(255), rnd.nextInt(255), rnd.nextInt(
                255)),PorterDuff.Mode.OVERLAY)

            // A new listener on every bind makes a recycled holder report the item it shows now,
            // not the one it was first bound to.
            itemView.setOnClickListener(SpecialtyItemClickListener(specialties)

            )
        }
        inner class SpecialtyItemClickListener(private val specialties:Specialties):View.OnClickListener{
            override fun onClick(view: View?) {
                onSpecialtiesClickListener?.onSpecialtiesClick(specialties)
            }

        }
    }
}
