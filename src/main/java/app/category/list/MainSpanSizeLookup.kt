package app.category.list

import androidx.recyclerview.widget.GridLayoutManager

class MainSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Positions 0 to 8 (headers and section rows) span both columns. From position 9 on,
        // the random products sit two per row.
        return if (position > 8) 1 else 2
    }
}
