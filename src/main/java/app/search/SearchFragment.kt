/*
 * Runs a product search screen that offers suggestions as the user types, accepts voice input,
 * links to a barcode scanner, and shows a slider of top-level categories and a list of recent
 * searches. onViewCreated posts findViews and init to the main thread's handler, so the lateinit
 * views, adapters and view model are assigned only when that posted task runs; every later
 * callback relies on this. Typing, category clicks and the all-categories checkbox each ask
 * SearchViewModel for offers with a limit of 5 and a category id, where 0 means all categories.
 * Each observes the returned LiveData and pushes the sorted result into the offer adapter.
 * Searching from the keyboard, the button, voice, history or an offer's category goes through
 * openProductList, which opens ProductListFragment.
 */
package app.search

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.zalnorix.R
import com.zalnorix.ui.search.barcode.ScannerFragment
import com.zalnorix.ui.splash.model.Category

import app.base.fragment.NavigationFragment
import app.core.hideSoftKeyboard
import app.core.logError
import app.db.ViewIds
import app.product.detail.ProductDetailFragment
import app.product.detail.ProductListFragment
import app.search.adapter.CategorySliderAdapter
import app.search.adapter.CategorySliderAdapter.CategoryClickListener
import app.search.adapter.OfferAdapter
import app.search.adapter.OfferListener
import app.search.adapter.RecentSearchAdapter
import app.search.adapter.SearchHistoryListener
import app.search.model.SearchOffer
import app.search.model.SearchOfferResponse
import app.splash.db.CategoryEntityInfo
import app.util.BoxProvider
import app.util.PreferenceHelper

import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence

import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

import java.util.ArrayList
import java.util.Locale

/**
 * Implements the callback interfaces of its own adapters, checkbox and text-to-speech engine, and
 * passes itself as the listener to each of them.
 */
class SearchFragment : NavigationFragment(), TextToSpeech.OnInitListener, CategoryClickListener, CompoundButton.OnCheckedChangeListener, OfferListener,
    SearchHistoryListener {
    private lateinit var nestedScrollView: NestedScrollView
    private lateinit var toolbar: Toolbar
    private lateinit var edt_search: AppCompatAutoCompleteTextView
    private lateinit var rv_offers: RecyclerView
    private lateinit var rv_recents: RecyclerView
    private lateinit var rv_categories: RecyclerView
    private lateinit var iv_speech: AppCompatImageView
    private lateinit var iv_barcode: AppCompatImageView
    private var textToSpeech: TextToSpeech? = null
    private lateinit var fab_doSearch: ExtendedFloatingActionButton
    private lateinit var cb_allCategories: AppCompatCheckBox
    private lateinit var iv_back: AppCompatImageView
    /**
     * Name and id of the selected category; categoryId 0 stands for all categories and is read by
     * the text watcher, the search button and the keyboard search action.
     */
    private var categoryName: String? = null
    var categoryId: Long = 0

    private lateinit var searchRecentAdapter: RecentSearchAdapter
    private var suggestions: List<String> = ArrayList()
    lateinit var searchOffferAdapter: OfferAdapter
    private lateinit var searchCategoryAdapter: CategorySliderAdapter
    private var arrayAdapter: ArrayAdapter<String>? = null
    /**
     * Compared with the adapter's selected position in onCategoryClick; nothing shown here assigns
     * it, so it stays -1.
     */
    private var lastSelectedItem = -1

    lateinit var viewModel: SearchViewModel

    /**
     * Resolves every view from the inflated root; init dereferences these lateinit fields, so this
     * must run first.
     */
    private fun findViews(view: View) {
        nestedScrollView = view.findViewById(R.id.fragmentSearch_nestedScrollView)
        toolbar = view.findViewById(R.id.fragmentSearch_toolbar)
        iv_speech = view.findViewById(R.id.fragmentSearch_iv_speech)
        fab_doSearch = view.findViewById(R.id.fragmentSearch_fab_doSearch)
        cb_allCategories = view.findViewById(R.id.fragmentSearch_cb_allCategories)
        iv_back = view.findViewById(R.id.fragmentSearch_iconBack)
        edt_search = view.findViewById(R.id.fragmentSearch_edt_search)
        rv_categories = view.findViewById(R.id.fragmentSearch_rv_categories)
        rv_offers = view.findViewById(R.id.rv_search_offer)
        rv_recents = view.findViewById(R.id.rv_search_recents)
        iv_barcode = view.findViewById(R.id.fragmentSearch_iconBarcode)
    }

    /**
     * Order matters here: viewModel must be assigned before setupEditText, because the text
     * watcher reads fragment.viewModel on the first change. Both adapters must exist before
     * addRecents and before the checkbox listener can fire.
     */
    private fun init() {
        initHelp()
        // The scanner screen is pushed on the same navigation stack as the product screens.
        iv_barcode.setOnClickListener { mFragmentNavigation.pushFragment(ScannerFragment.newInstance()) }
        toolbar.setElevation(10F)
        // Initialize view model
        viewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        rv_offers.layoutManager = LinearLayoutManager(requireContext())
        searchOffferAdapter =
            OfferAdapter(this)
        rv_offers.adapter = searchOffferAdapter

        rv_recents.layoutManager = LinearLayoutManager(requireContext())
        searchRecentAdapter = RecentSearchAdapter(this)
        rv_recents.adapter = searchRecentAdapter


        // try to set up speech section
        try {
            // Any exception thrown while creating the engine or wiring the mic button is printed,
            // and the rest of init still runs.
            setupSpeech()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setupEditText()
        // load top-level categories
        val box = BoxProvider.INSTANCE.categoryBox
        val queryBuilder: QueryBuilder<Category> = box.query()
        // A parentId of 0 selects only top-level categories for the slider.
        queryBuilder.equal(CategoryEntityInfo.parentId, 0L)
        val query: Query<Category> = queryBuilder.build()
        val categories = query.find()
        // initialize category adapter
        searchCategoryAdapter = CategorySliderAdapter(this)
        searchCategoryAdapter.addCategories(categories)
        rv_categories.adapter = searchCategoryAdapter


        // check uncheck all categories
        cb_allCategories.setOnCheckedChangeListener(this)

        // open the product list for the typed query
        fab_doSearch.setOnClickListener {
            // Uses the current categoryId and records the text as a recent search when it is new.
            val query = edt_search.text.toString()
            openProductList(query, categoryId, true)
        }

        // close this fragment
        iv_back.setOnClickListener {
            activity?.onBackPressed()
        }

        // The offer divider starts hidden; OffersObserver shows it once a non-empty offer list
        // arrives.
        val divider = requireView().findViewById<LinearLayout>(ViewIds.divider)
        divider.visibility = View.GONE

        searchRecentAdapter.addRecents(viewModel.someRecentSearches)

    }

    /**
     * Shows at most one guide per call. The barcode guide comes first, and when it finishes it
     * chains into the speech guide. The speech guide is shown on its own only after the barcode
     * guide has been seen.
     */
    private fun initHelp() {
        if (!PreferenceHelper.getBooleanPreference(
                requireContext(), "BARCODE_HELP", false
            )
        ) {
            showBarcodeHelp()
        } else if (!PreferenceHelper.getBooleanPreference(
                requireContext(), "SPEECH_HELP", false
            )
        ) {
            showSpeechHelp()
        }
    }

    /**
     * categoryName defaults to the selected category's name. Queries of 0 or 1 characters are
     * ignored: "a" does nothing, while "ab" opens the list. When checkRecent is set, the box's
     * text is stored rather than query; both callers that pass true pass that same text.
     */
    private fun openProductList(query: String, categoryId: Long, checkRecent: Boolean, categoryName: String? = this.categoryName) {
        logError("category name : ${categoryName}")
        if (query.length <= 1) return
        if (checkRecent) {
            // The view model's duplicate check keeps a repeated query from being added twice; the
            // adapter is then refilled from the view model's recent list.
            if (!viewModel.checkRecentSearchIdDuplicate(query)) {
                viewModel.newRecentSearch(edt_search.text.toString())
                searchRecentAdapter.addRecents(viewModel.someRecentSearches)
            }
        }
        // The keyboard is hidden before the new fragment is pushed, so it does not stay open over
        // the product list.
        hideSoftKeyboard(edt_search)
        mFragmentNavigation.pushFragment(
            ProductListFragment.newInstance(
                categoryName,
                query,
                categoryId,
                false,
                0
            )
        )
    }

    private fun setupEditText() {
        edt_search.addTextChangedListener(SearchTextWatcher(this))
        edt_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    openProductList(edt_search.text.toString(), categoryId, true)
                    return true
                }
                return false
            }
        })
    }

    private fun setupSpeech() {
        // The engine reports readiness through onInit on this fragment, after this method has
        // returned.
        textToSpeech = TextToSpeech(requireContext(), this)
        iv_speech.setOnClickListener {
            // Builds a free-form recognition request with the "fa" language tag, a prompt, and a
            // minimum speech length of 1000 ms. Request code 100 is matched in onActivityResult.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa")
                putExtra(RecognizerIntent.EXTRA_PROMPT, "نام محصول مورد نظر را بگوئید ...")
                putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 1000)
            }
            try {
                startActivityForResult(intent, 100)
            } catch (e: ActivityNotFoundException) {
                logError("ActivityNotFoundException: " + e.message)
            }
        }
    }

    private fun showBarcodeHelp() {
        // The flag is saved before the guide is shown, so the guide will not reappear even if the
        // user cancels it.
        PreferenceHelper.setBooleanPreference(requireContext(), "BARCODE_HELP", true)
        val temp = requireActivity()
        // The typeface is loaded from assets each time a guide is built.
        val typeface = Typeface.createFromAsset(temp.assets, "font/iran_sans_bold.ttf")
        TapTargetSequence(requireActivity()).targets(
            TapTarget.forView(
                requireView().findViewById(ViewIds.fragmentSearch_iconBarcode),
                "بدون زحمت ، سریع سفارش بدهید .",
                "فقط با اسکن کردن بارکد محصول می\u200cتوانید آن را تهیه کنید"
            ).textTypeface(
                typeface
            ).dimColor(R.color.transparent)
                .textColor(R.color.white)
        )
            .listener(object : TapTargetSequence.Listener {
                // Chaining here is the only path that shows the speech guide right after the
                // barcode guide.
                override fun onSequenceFinish() {
                    showSpeechHelp()
                }

                override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
                override fun onSequenceCanceled(lastTarget: TapTarget) {}
            }).start()

    }

    private fun showSpeechHelp() {
        PreferenceHelper.setBooleanPreference(requireContext(), "SPEECH_HELP", true)
        val temp = requireActivity()
        val typeface = Typeface.createFromAsset(temp.assets, "font/iran_sans_bold.ttf")
        TapTargetSequence(requireActivity()).targets(
            TapTarget.forView(
                requireView().findViewById(ViewIds.fragmentSearch_iv_speech),
                "اگر با تایپ کردن میانه\u200cای ندارید.",
                " کافی است این دکمه را فشار داده و اصل محصول را به زبان بیاورید تا برایتان پیدا کنیم."
            ).textTypeface(
                typeface
            ).dimColor(R.color.transparent)
                .tintTarget(false)
                .textColor(R.color.white)
        ).start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A Handler built with no arguments uses the current thread's looper, which is the main
        // looper in this lifecycle callback.
        val handler = Handler()
        handler.post { // view lookup and setup run on a later pass of the main loop
            findViews(view)
            init()
        }
    }

    // Speech recognition result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for the speech request code 100 are handled; cancelled
        // recognition does nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val result = it.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                // The first hypothesis is taken as the best match. If the list is empty, the
                // search still runs on whatever text the box already holds.
                if (result != null && result.size > 0) {
                    edt_search.setText(result[0])
                }
                // checkRecent is false, so voice queries are not stored as recent searches.
                openProductList(edt_search.text.toString(), categoryId, false)
            }
        }
    }

    /**
     * Each text change starts a new offer request and adds a new OffersObserver bound to the
     * fragment's view lifecycle.
     */
    class SearchTextWatcher(val fragment: SearchFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The Long categoryId is truncated to Int for the view model call; 0 requests offers
            // from all categories.
            fragment.viewModel.getSearchOffers(s.toString(), 5, fragment.categoryId.toInt())
                .observe(fragment.viewLifecycleOwner, OffersObserver(this))
        }

        override fun afterTextChanged(s: Editable?) {
        }

        class OffersObserver(val watcher: SearchTextWatcher) : Observer<SearchOfferResponse> {
            /**
             * Casts both elements to SearchOffer and orders them by ascending category_id.
             * sortedWith is stable, so offers in the same category keep the order of the response.
             */
            class TextChangedOffersComparator<T> : Comparator<T> {
                override fun compare(a: T, b: T): Int = compareValues(
                    (a as SearchOffer).category_id,
                    (b as SearchOffer).category_id
                )
            }

            override fun onChanged(response: SearchOfferResponse) {
                // The adapter receives response.data sorted by category and is fully redrawn.
                val divider = watcher.fragment.requireView().findViewById<LinearLayout>(ViewIds.divider)
                // The divider is shown only when the response holds at least one offer.
                divider.visibility = if (response.data.isNotEmpty()) View.VISIBLE else View.GONE
                watcher.fragment.searchOffferAdapter.addOffers(response.data.sortedWith(TextChangedOffersComparator()).toMutableList())
                watcher.fragment.searchOffferAdapter.notifyDataSetChanged()
            }

        }
    }

    // Text To Speech
    override fun onInit(status: Int) {
        // An engine that fails to start or an unavailable language is only logged. This callback
        // arrives after setupSpeech returns, outside the try in init.
        if (status != TextToSpeech.SUCCESS) {
            logError("خطا در ارتباط با سرور")
            return
        }
        // setLanguage returns an availability code; the result is null when the engine is null,
        // and then neither error branch matches.
        val result = textToSpeech?.setLanguage(Locale.US)
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            logError("زبان فارسی پشتیبانی نمیشود")
        }
    }

    /**
     * Stops any speech in progress and releases the engine before the fragment stops.
     */
    override fun onStop() {
        textToSpeech?.let {
            it.stop()
            it.shutdown()
        }

        super.onStop()
    }

    override fun onDetach() {
        // Clears the slider's selection so the adapter does not keep this screen's choice after
        // detach.
        searchCategoryAdapter.unselectedItem()
        super.onDetach()
    }

    /**
     * Chooses between two branches. The first selects the clicked category: it unchecks the
     * checkbox (onCheckedChanged ignores false), stores the category's code and name, and fetches
     * offers for that category. The second checks the checkbox instead; if it was unchecked, that
     * fires onCheckedChanged, which clears the selection, resets categoryId to 0 and makes its own
     * request before this branch requests again with 0.
     */
    override fun onCategoryClick(category: Category) {
        if (lastSelectedItem != searchCategoryAdapter.getSelectedPosition()) {
            cb_allCategories.isChecked = false
            searchCategoryAdapter.selectedItem()
            // The category's code, not another id field, becomes the category filter used in later
            // searches.
            categoryId = category.code
            categoryName = category.name
            viewModel.getSearchOffers(
                edt_search.text.toString(), 5,
                category.code.toInt()
            )
                .observe(viewLifecycleOwner, object : Observer<SearchOfferResponse> {

                    // Same ordering as TextChangedOffersComparator: ascending category_id, with
                    // ties left in response order.
                    inner class CategoryOffersComparator<T> : Comparator<T> {
                        override fun compare(a: T, b: T): Int = compareValues(
                            (a as SearchOffer).category_id,
                            (b as SearchOffer).category_id
                        )
                    }

                    override fun onChanged(response: SearchOfferResponse) {
                        searchOffferAdapter.addOffers(response.data.sortedWith(CategoryOffersComparator()).toMutableList())
                        searchOffferAdapter.notifyDataSetChanged()
                    }
                })
        } else {
            cb_allCategories.isChecked = true
            // Passes category 0 directly, without changing categoryId; only the checkbox listener
            // resets that field.
            viewModel.getSearchOffers(edt_search.text.toString(), 5, 0)
                .observe(viewLifecycleOwner, object : Observer<SearchOfferResponse> {
                    inner class AllOffersComparator<T> : Comparator<T> {
                        override fun compare(a: T, b: T): Int = compareValues(
                            (a as SearchOffer).category_id,
                            (b as SearchOffer).category_id
                        )
                    }

                    override fun onChanged(response: SearchOfferResponse) {
                        searchOffferAdapter.addOffers(response.data.sortedWith(AllOffersComparator()).toMutableList())
                        searchOffferAdapter.notifyDataSetChanged()
                    }
                })
        }
    }


    /**
     * Only checking has an effect: it clears the slider selection, resets the filter to all
     * categories and refreshes the offers. Unchecking leaves categoryId as it was.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            searchCategoryAdapter.unselectedItem()
            categoryId = 0
            viewModel.getSearchOffers(edt_search.text.toString(), 5, 0)
                .observe(viewLifecycleOwner, object : Observer<SearchOfferResponse> {
                    inner class CheckedOffersComparator<T> : Comparator<T> {
                        override fun compare(a: T, b: T): Int = compareValues(
                            (a as SearchOffer).category_id,
                            (b as SearchOffer).category_id
                        )
                    }

                    override fun onChanged(response: SearchOfferResponse) {
                        searchOffferAdapter.addOffers(response.data.sortedWith(CheckedOffersComparator()).toMutableList())
                        searchOffferAdapter.notifyDataSetChanged()
                    }
                })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Passing false for attachToRoot lets the fragment manager add the view to its container
        // itself.
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onSearchHistoryAdapter(query: String) {
        // History taps search all categories (id 0) but keep the current categoryName, and do not
        // record the query again.
        openProductList(query, 0, false)
    }

    override fun onSearchOfferAdapter(offerId: Int) {
        // The offer id is widened to Long for the detail screen; the keyboard is hidden after the
        // push.
        mFragmentNavigation.pushFragment(
            ProductDetailFragment.newInstance(offerId.toLong())
        )
        hideSoftKeyboard(edt_search)
    }


    override fun onSearchOfferCategory(categoryId: Int, categoryName: String) {
        // Uses the offer's category id and name; the selected category fields stay as they are.
        openProductList(edt_search.text.toString(), categoryId.toLong(), false, categoryName)
    }

    companion object {
        /**
         * An empty arguments Bundle is set, so arguments is non-null from creation.
         */
        fun newInstance(): SearchFragment =
            SearchFragment().apply {
                arguments = Bundle()
            }
    }


}
