/*
 * Shows products in a RecyclerView, each row with an image, a name and a nested list of offers,
 * and narrows the rows by a case-insensitive name search. mainList holds the full set, and
 * prodList is the displayed copy, filled from mainList at construction and replaced after each
 * filter run. The context captured when a holder is created is reused during binding. Each row's
 * offer adapter receives that product's index in mainList, not its filtered position.
 */
package app.catalog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.model.Product
import com.bumptech.glide.Glide
import com.zalnorix.R

class ProductAdapter2(
    var mainList: List<Product>,
    val listener: OfferChangeListener
) : RecyclerView.Adapter<ProductAdapter2.ProductViewHolder>(), Filterable {

    private lateinit var context: Context
    /**
     * getItemCount and onBindViewHolder read only this list, so assigning a new mainList shows
     * nothing until the filter runs again.
     */
    private var prodList: MutableList<Product> = mutableListOf()
    var myFilter: Filter

    init {
        prodList.clear()
        prodList.addAll(mainList)


        myFilter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val tempList: MutableList<Product> = mutableListOf()
                // A null or empty constraint returns all of mainList; otherwise names match as
                // substrings after lowercasing, so "app" keeps "Apple Juice".
                if (!(constraint.isNullOrEmpty())) {
                    for (b in mainList) {
                        if (b.name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(b)
                        }
                    }
                } else {
                    tempList.addAll(mainList)
                }
                val filterResults = FilterResults()
                filterResults.values = tempList
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                prodList.clear()
                // Replaces the displayed rows wholesale, and notifyDataSetChanged redraws every
                // row because no per-item change is computed.
                prodList.addAll(filterResults.values as Collection<Product>)
                notifyDataSetChanged()
            }
        }

    }


    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val img_product = itemView.findViewById(R.id.img_product) as ImageView
        val txt_product_name = itemView.findViewById(R.id.txt_product_name) as TextView
        val rv_offer = itemView.findViewById(R.id.rv_offer) as RecyclerView
    }

    override fun getFilter(): Filter {
        return myFilter
    }

    override fun getItemCount(): Int {
        return prodList.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val b = prodList[position]
        if (b.previewImage != null) {
            Glide.with(holder.img_product).load(b.previewImage!!.path).into(holder.img_product)
        } else {
            holder.img_product.setImageResource(R.drawable.placeholder_load_image)
        }


        holder.txt_product_name.text = b.name
        // Relies on context having been set in onCreateViewHolder, which runs before any holder is
        // bound.
        holder.rv_offer.layoutManager = LinearLayoutManager(context)

        // Same product in the unfiltered list, used for its position there
        var main = mainList.find {
            it.name == b.name
        }

        // The index comes from the first mainList product with a matching name, so products with
        // duplicate names share one index.
        holder.rv_offer.adapter = OfferAdapter(mainList.indexOf(main), b.offers,listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        context = parent.context
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vendor, parent, false))
    }
}
