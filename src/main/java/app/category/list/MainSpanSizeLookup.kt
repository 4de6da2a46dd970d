package app.category.list

import androidx.recyclerview.widget.GridLayoutManager

class MainSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Positions 0 to 6 span both columns. From position 7 on, items sit two per row.
        return if (position > 6) 1 else 2
    }
}
