/*
 * Shows the top-level categories from the ObjectBox category box in two lists. Categories with
 * children go to a CategoryAdapter, whose clicks come back through onCategoryClick. Categories
 * with zero children go to a second adapter, whose items open a product list directly. The view is
 * inflated once and cached in rootView, so findViews and then init run only on the first
 * onCreateView. Every screen change goes through mFragmentNavigation.pushFragment.
 */
package app.category.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.NavigationFragment
import app.category.adapter.CategoryAdapter
import app.category.adapter.CategoryItem
import app.product.detail.ProductListFragment
import app.splash.db.CategoryEntityInfo
import app.ui.list.AdapterItem
import app.ui.list.ItemAdapter
import app.util.BoxProvider
import com.zalnorix.R
import com.zalnorix.ui.splash.model.Category
import io.objectbox.query.QueryBuilder

class CategoryFragment : NavigationFragment(), CategoryAdapter.CategoryClickListener {
    private var rootView: View? = null
    private lateinit var rv_categories_no_child: RecyclerView
    private lateinit var category_text_container: RelativeLayout
    private lateinit var rv_categories: RecyclerView
    private lateinit var categoryListAdapter: CategoryAdapter
    private lateinit var tb_toolbar: Toolbar
    private lateinit var iv_back: AppCompatImageView
    private val categoryWithoutChildAdapter = ItemAdapter<AdapterItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later calls return the cached view without querying again, so the lists keep whatever
        // categories were loaded the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_category, container, false)
            findViews(rootView)
            init()

        }
        return rootView
    }


    private fun clickOnBack() {
        iv_back.setOnClickListener {
            activity?.onBackPressed()

        }

    }


    /**
     * The views are lateinit, so this must run before init, which reads them.
     */
    private fun findViews(view: View?) {

        view?.apply {
            rv_categories_no_child = findViewById(R.id.rv_category_without_child)
            category_text_container = findViewById(R.id.category_text_container)
            rv_categories = findViewById(R.id.fragmentCategory_rv_categories)
            tb_toolbar = findViewById(R.id.toolbar_category)
            iv_back = findViewById(R.id.fragmentCategory_tb_iconBack)
        }

    }

    private fun init() {

        tb_toolbar.elevation = 10f

        // Top-level categories only
        val queryBuilder: QueryBuilder<Category> = BoxProvider.INSTANCE.categoryBox.query().apply {
            equal(CategoryEntityInfo.parentId, 0L)
        }
        val query = queryBuilder.build()
        val categories = query.find()

        initRecyclerWithChild(categories)
        initRecyclerWithoutChild(categories)
        clickOnBack()

    }

    private fun initRecyclerWithChild(categories: List<Category>) {
        categoryListAdapter = CategoryAdapter(this)

        val categoryWithChild = mutableListOf<Category>()

        // children is a count: a category with 3 lands in this list, one with 0 goes to the second
        // list, and a negative value falls in neither.
        categories.forEach { category ->
            if (category.children > 0) {
                categoryWithChild.add(category)
            }

        }
        categoryListAdapter.addCategories(categoryWithChild)
        rv_categories.adapter = categoryListAdapter

    }

    private fun initRecyclerWithoutChild(categories: List<Category>) {
        val categoryWithoutChild = ArrayList<Category>()
        categories.forEach { category ->
            if (category.children == 0) {
                categoryWithoutChild.add(category)
            }

        }

        // When every category has children, nothing here changes the header container or the
        // second list, so they keep the visibility set in the layout.
        if (categoryWithoutChild.isNotEmpty()) {


            category_text_container.visibility = View.VISIBLE
            rv_categories_no_child.visibility = View.VISIBLE
            val list = ArrayList<CategoryItem>()
            categoryWithoutChild.forEach {

                // Each item's lambda gets its category and opens that category's products with
                // isFeatured false and distinctionType 0, the same call onCategoryClick makes for
                // a childless category.
                list.add(CategoryItem(it) { category ->
                    mFragmentNavigation.pushFragment(
                        ProductListFragment.newInstance(
                            category.name,
                            categoryId = category.code, isFeatured = false, distinctionType = 0
                        )
                    )
                })


            }

            // Clearing first leaves the adapter holding exactly this list, even though the adapter
            // field outlives a single call.
            categoryWithoutChildAdapter.clear()
            categoryWithoutChildAdapter.addAll(list)
            rv_categories_no_child.adapter = categoryWithoutChildAdapter

        }


    }

    override fun onCategoryClick(category: Category) {
        // Any non-zero children count, negative included, opens MainCategoryFragment for the
        // subcategories. Only zero opens the product list.
        var fragment: NavigationFragment = if (category.children != 0)
            MainCategoryFragment.newInstance(categoryId = category.code, categoryName = category.name)
        else
            ProductListFragment.newInstance(category.name, categoryId = category.code, isFeatured = false, distinctionType = 0)

        mFragmentNavigation.pushFragment(fragment)
    }


    companion object {
        /**
         * The arguments bundle is empty, so the fragment needs no input to build its lists.
         */
        fun newInstance(): CategoryFragment = CategoryFragment().apply {
            arguments = Bundle()


        }
    }


}
