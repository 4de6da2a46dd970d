/*
 * Shows brands in a two-column grid and opens a product list for the brand the user taps. When the
 * view is created it gets the ViewModel, wires the back button, installs the adapter, and then
 * starts the brand request and observes the ViewModel's LiveData. Each emission hides the progress
 * bar. An empty list shows the no-results panel, a non-empty list fills the adapter, and null
 * raises an indefinite snackbar. That snackbar's retry action repeats the request and shows the
 * progress bar again, and the fragment keeps a reference to it so it can be dismissed on detach.
 */
package app.brand.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.base.fragment.NavigationFragment
import app.databinding.FragmentBrandListBinding
import app.doctor.model.BrandData
import app.product.detail.ProductListFragment
import app.util.SnackbarHelper
import com.google.android.material.snackbar.Snackbar
import com.zalnorix.R

class BrandListFragment : NavigationFragment() {

    private lateinit var binding: FragmentBrandListBinding
    private lateinit var viewModel: BrandListViewModel
    /**
     * Null until the first failed load, then holds the last failure snackbar so onDetach can
     * dismiss it.
     */
    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_brand_list, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Indefinite snackbars do not time out, so one still on screen is dismissed here.
        if (snackbar?.isShown == true) snackbar?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * initList must run before provideBrandList because the observer casts the RecyclerView's
     * adapter to BrandAdapter.
     */
    private fun init() {
        viewModel = ViewModelProviders.of(this).get(BrandListViewModel::class.java)
        initClick()
        initList()
        provideBrandList()
    }

    private fun initClick() {
        binding.fragmentBrandListTbIconBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initList() {
        val brandAdapter = BrandAdapter {
            // The tapped item's brand name, trimmed, is the only argument that varies; every other
            // argument passed to the product list is fixed.
            mFragmentNavigation.pushFragment(ProductListFragment.newInstance("", it.brand.name.trim(), 0, false, 0))
        }
        binding.fragmentBrandListRvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.fragmentBrandListRvProducts.adapter = brandAdapter
    }

    private fun provideBrandList() {
        viewModel.getBrandsServerCall()
        // Bound to viewLifecycleOwner, so a recreated view registers a fresh observer. A result
        // already held by the LiveData is delivered as soon as observing starts.
        viewModel.brandsLiveData.observe(viewLifecycleOwner, BrandsObserver<Any>(this))
    }

    /**
     * A nested class, not an inner one, so it reaches the fragment's private binding and viewModel
     * only through the reference it is given.
     */
    class BrandsObserver<T>(private val fragment: BrandListFragment) : Observer<List<BrandData>> {
        override fun onChanged(t: List<BrandData>?) {
            // Hidden on every emission, success or failure; only the retry action turns it back
            // on.
            fragment.binding.pbLoading.visibility = View.GONE

            t?.let {
                if (it.isEmpty()) {
                    fragment.binding.fragmentBrandListLlNoProducts.visibility = View.VISIBLE
                    fragment.binding.fragmentBrandListTvNoProducts.text = "برندی یافت نشد"
                } else {
                    fragment.binding.fragmentBrandListLlNoProducts.visibility = View.GONE

                    // This cast holds because initList installs a BrandAdapter before
                    // observing starts.
                    val adapter = fragment.binding.fragmentBrandListRvProducts.adapter as BrandAdapter
                    adapter.setBrands(it)

                }
            } ?: kotlin.run {
                fragment.apply {
                    snackbar = SnackbarHelper.make(requireContext(),
                            binding.root,
                            "خطا! لطفا مجددا تلاش کنید",
                            "تلاش مجدد",
                            false).showIndefinite(RetryActionListener(this@BrandsObserver))
                 }
            }
        }

        /**
         * Runs when the snackbar's action is tapped. The new request's result reaches this same
         * observer through the LiveData.
         */
        class RetryActionListener(private val observer: BrandsObserver<*>) : SnackbarHelper.ActionCallback {
            override fun setConfigAction() {
                observer.fragment.viewModel.getBrandsServerCall()
                observer.fragment.binding.pbLoading.visibility = View.VISIBLE
            }

            override fun setCancelAction() {}
        }


    }

    companion object {
        fun newInstance(): BrandListFragment {
            val args = Bundle()
            val fragment = BrandListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
