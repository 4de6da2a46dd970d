package app.home.categories

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.NavigationFragment
import app.catalog.adapter.ProductAdapter
import app.product.detail.ProductListFragment
import app.search.model.ProductsListResponse
import app.util.UserSession
import com.zalnorix.R

/**
 * Home screen showing two product categories whose ids come from the user session.
 */
class HomeFragment : NavigationFragment() {

    /**
     * true means loading is in progress. false means it has finished, and only then are the
     * categories read and requested. A null value throws.
     */
    inner class CategoryLoadingObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (t!!) {
                view_loading.visibility = View.VISIBLE
                view_error.visibility = View.GONE
            } else {
                // Main page categories are a comma-separated list of ids. At least two are needed,
                // since indexes 0 and 1 are used, and each must parse as a Long.
                val categories = UserSession.instance?.getMainPageCategories()!!.split(",")

                // Nine products per category fill the 3-column grid as three rows of three.
                viewModel.getProductsByCategory(categories[0].toLong(), 9).observe(viewLifecycleOwner,
                    FirstCategoryObserver(categories))
            }
        }

        /**
         * Fills the first grid, then always requests the second category. The nested
         * SecondCategoryObserver reads the same category list.
         */
        inner class FirstCategoryObserver(private val categories: List<String>) :
            Observer<ProductsListResponse> {
            override fun onChanged(response: ProductsListResponse?) {
                if (response != null && response.status == 1) {
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).layoutManager =
                        GridLayoutManager(requireContext(), 3)
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).addItemDecoration(
                        object :
                            DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL) {
                            override fun getItemOffsets(
                                outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State
                            ) {
                                val position = parent.getChildAdapterPosition(view)

                                // With 9 items, itemCount-1, -4 and -7 are positions 8, 5 and 2.
                                // That is the right column, so no divider is drawn past the grid's
                                // right edge. This lines up with the right column only while the
                                // count is 3, 6 or 9.
                                if (position == state.itemCount - 1 || position == state.itemCount - 4 || position == state.itemCount - 7)
                                    outRect.setEmpty()
                                else
                                    super.getItemOffsets(outRect, view, parent, state)

                            }
                        }.apply {
                            setDrawable(
                                requireContext().getDrawable(
                                    R.drawable.item_divider
                                )!!
                            )
                        }
                    )
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).addItemDecoration(
                        object :
                            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL) {
                            override fun getItemOffsets(
                                outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State
                            ) {
                                val position = parent.getChildAdapterPosition(view)

                                // Skipping the last three positions (6, 7 and 8 with 9 items)
                                // leaves the bottom row without a divider below it.
                                if (position == state.itemCount - 1 || position == state.itemCount - 2 || position == state.itemCount - 3)
                                    outRect.setEmpty()
                                else
                                    super.getItemOffsets(outRect, view, parent, state)

                            }
                        }.apply {
                            setDrawable(
                                requireContext().getDrawable(
                                    R.drawable.item_divider
                                )!!
                            )
                        }
                    )
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).adapter =
                        ProductAdapter(
                            response!!.products,
                            this@HomeFragment
                        )
                    // The header opens the full list for the first category, with an empty tag and
                    // type.
                    requireView().findViewById<TextView>(R.id.txt_first_category).setOnClickListener {
                        mFragmentNavigation.pushFragment(
                            ProductListFragment.newInstance(
                                tag = "",
                                type = "",
                                id = categories[0].toLong(), imageUri = false, typeNull = 0
                            )
                        )
                    }

                }

                // The second category is loaded whether or not the first one succeeded
                viewModel.getProductsByCategory(categories[1].toLong(), 9).observe(viewLifecycleOwner,
                    SecondCategoryObserver())
            }

            /**
             * Only this observer hides the loading view, so it stays visible until the second
             * category answers. The error view appears only when that request fails. A failed
             * first category just leaves its grid empty.
             */
            inner class SecondCategoryObserver : Observer<ProductsListResponse> {
                override fun onChanged(response: ProductsListResponse?) {
                    if (response != null && response.status == 1) {
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).layoutManager =
                            GridLayoutManager(requireContext(), 3)
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).setHasFixedSize(true)
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).addItemDecoration(
                            SecondCategoryDividerSkipSeven(
                                requireContext(),
                                DividerItemDecoration.HORIZONTAL
                            ).apply {
                                setDrawable(requireContext().getDrawable(R.drawable.item_divider)!!)
                            }
                        )
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).addItemDecoration(
                            SecondCategoryDividerSkipThree(
                                requireContext(),
                                DividerItemDecoration.VERTICAL
                            ).apply {
                                setDrawable(
                                    requireContext().getDrawable(
                                        R.drawable.item_divider
                                    )!!
                                )
                            }
                        )
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).adapter =
                            ProductAdapter(
                                response!!.products,
                                this@HomeFragment
                            )
                        requireView().findViewById<TextView>(R.id.txt_second_category)
                            .setOnClickListener(SecondCategoryClickListener())

                        view_loading.visibility = View.GONE
                    } else {
                        view_loading.visibility = View.GONE
                        view_error.visibility = View.VISIBLE
                    }
                }

                inner class SecondCategoryClickListener : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The arguments are positional here: empty tag and type, id from
                        // categories[1], imageUri false and typeNull 0. They match the first
                        // header's named call.
                        mFragmentNavigation.pushFragment(ProductListFragment.newInstance("", "", categories[1].toLong(), false, 0))
                    }
                }

                /**
                 * Same skip rule as the first grid's horizontal divider: positions 8, 5 and 2 when
                 * there are 9 items.
                 */
                inner class SecondCategoryDividerSkipSeven(context: Context, orientation: Int) :
                    DividerItemDecoration(context, orientation) {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)

                        if (position == state.itemCount - 1 || position == state.itemCount - 4 || position == state.itemCount - 7)
                            outRect.setEmpty()
                        else
                            super.getItemOffsets(outRect, view, parent, state)
                    }
                }

                /**
                 * Same rule as the first grid's vertical divider: the bottom row, positions 6 to 8
                 * when there are 9 items.
                 */
                inner class SecondCategoryDividerSkipThree(context: Context, orientation: Int) :
                    DividerItemDecoration(context, orientation) {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)

                        if (position == state.itemCount - 1 || position == state.itemCount - 2 || position == state.itemCount - 3)
                            outRect.setEmpty()
                        else
                            super.getItemOffsets(outRect, view, parent, state)
                    }
                }
            }
        }
    }
}
