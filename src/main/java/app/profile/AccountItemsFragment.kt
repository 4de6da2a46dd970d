/*
 * Builds the account screen: a one-column list of account actions, a cash balance loaded from the
 * API, a version label and first-run tap-target help tours. onCreateView inflates the layout once
 * and keeps it in rootView. findViews must run before init, because init reads the lateinit views
 * it assigns. init chooses a help tour from stored flags, adds the cash subscription to
 * compositeDisposable and connects the adapter; the adapter's item positions map to actions in
 * onAccountItemClick. onDetach disposes the collected subscriptions.
 */
package app.profile

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.account.list.AccountItemAdapter
import app.api.ApiRepository
import app.base.fragment.NavigationFragment
import app.favorite.FavoriteFragment
import app.orderhistory.OrderHistoryFragment
import app.util.PriceFormatter
import app.util.PreferenceHelper
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.zalnorix.R
import com.zalnorix.ui.bonus.BonusActivity
import com.zalnorix.utils.RtlGridLayoutManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Acts as its own click listener for the back icon through onClick and for list rows through
 * onAccountItemClick.
 */
class AccountItemsFragment: NavigationFragment(), View.OnClickListener, AccountItemAdapter.OnAccountItemClickListener {

    // UI Components
    private lateinit var toolbar: Toolbar
    private lateinit var iv_back: AppCompatImageView
    private lateinit var btn_doctor: AppCompatImageView
    private lateinit var discount_help_tv: AppCompatTextView
    private lateinit var discount_help_view: LinearLayout
    private lateinit var tv_cash: AppCompatTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tv_version: AppCompatTextView

    // Variables
    private var rootView: View? = null
    private lateinit var adapter: AccountItemAdapter
    /**
     * Holds the cash request subscription so that onDetach can dispose it; a disposed
     * CompositeDisposable also disposes anything added to it later.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Does nothing for a null root, which leaves every lateinit view unset, so init would then
     * throw on first access.
     */
    private fun findViews(rootView: View?) {
        rootView?.let {
            // Toolbar
            toolbar = rootView.findViewById(R.id.fragmentAccount_toolbar)
            iv_back = rootView.findViewById(R.id.fragmentAccount_iv_back)
            btn_doctor = rootView.findViewById(R.id.btn_doctor)
            discount_help_tv = rootView.findViewById(R.id.discount_help_tv)
            discount_help_view = rootView.findViewById(R.id.discount_help_view)

            // Content
            tv_cash = rootView.findViewById(R.id.fragmentAccount_tv_cash)
            recyclerView = rootView.findViewById(R.id.fragmentAccount_rv_items)
            tv_version = rootView.findViewById(R.id.tv_version)
        }
    }

    private fun init() {
        // Doctor accounts get btn_doctor and the doctor tour, which leads into the discount tour
        // when it finishes; other accounts get only the discount tour. Each tour stores its flag
        // as it starts, so it is shown once.
        if (PreferenceHelper.getBooleanPreference(requireContext(), "is_doctor", false)) {
            btn_doctor.visibility = View.VISIBLE
            if (!PreferenceHelper.getBooleanPreference(requireContext(), "PROFILE_HELP", false)) {
                showHelp()
            }
        } else {
            btn_doctor.visibility = View.GONE
            if (!PreferenceHelper.getBooleanPreference(requireContext(), "PROFILE_DISCOUNT_HELP", false)) {
                showHelpDiscount()
            }
        }

        // toolbar
        toolbar.elevation = 10f

        tv_version.text = "نسخه 2.5"

        // cash
        val decimalFormat = PriceFormatter.getThousandSeparator()
        // onError only logs, so a failed request leaves tv_cash with whatever the layout put
        // there.
        val disposable = ApiRepository.getCash()
            .subscribeBy(
                onError = {
                    println("charge errorToast: " + it.message)
                },
                onSuccess = {
                    if (it.isSuccessful && it.body() != null) {
                        // The amount is divided by 10 before formatting, so an amount of 125000 is
                        // shown as 12500 with the formatter's thousand separators.
                        tv_cash.text = decimalFormat.format(it.body()!!.data.amount / 10)
                    }
                }
                )
        compositeDisposable?.add(disposable)

        // Each entry pairs a drawable id with a string id, and list order sets the positions:
        // profile is 0 and contact is 7. Reordering here requires the same change in
        // onAccountItemClick.
        val itemList = ArrayList<IntArray>()
        itemList.add(intArrayOf(R.drawable.ic_profile_image, R.string.account_profile_detail))
        itemList.add(intArrayOf(R.drawable.ic_records_image, R.string.account_order_history))
        itemList.add(intArrayOf(R.drawable.ic_discount_image, R.string.account_copoun))
        itemList.add(intArrayOf(R.drawable.ic_favorites_image, R.string.account_favorites))
        itemList.add(intArrayOf(R.drawable.ic_friends_image, R.string.share_app))
        itemList.add(intArrayOf(R.drawable.ic_legal, R.string.legal))
        itemList.add(intArrayOf(R.drawable.ic_about_us_image, R.string.account_about_us))
        itemList.add(intArrayOf(R.drawable.ic_call_us_image, R.string.account_contact_us))


        // recyclerView
        recyclerView.layoutManager = RtlGridLayoutManager(requireContext(), 1, true)
        adapter = AccountItemAdapter(itemList, this@AccountItemsFragment)
        recyclerView.adapter = adapter

        // general clicks
        iv_back.setOnClickListener(this@AccountItemsFragment)
        // Confirming the dialog pushes the profile editor in its "DOCTOR" mode, not the plain
        // editor that list position 0 opens.
        btn_doctor.setOnClickListener {
            val dialog = DoctorDialog {
                mFragmentNavigation.pushFragment(EditProfileFragment.newInstance("DOCTOR"))
            }
            dialog.show(childFragmentManager, "DOCTOR_DIALOG")
        }
    }

    /**
     * Hands the URL to the system as an ACTION_VIEW intent, so whichever app handles that URI
     * opens it.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * The parameter becomes the shared body through EXTRA_TEXT, while the chooser gets a fixed
     * title; createChooser makes the system ask every time instead of reusing a default app.
     */
    private fun shareText(title: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, title)
        startActivity(Intent.createChooser(shareIntent, "دعوت از دوستان"))
    }


    /**
     * Positions must match the order of itemList in init, and positions outside 0..7 do nothing.
     */
    override fun onAccountItemClick(position: Int) {
        when (position) {
            0 -> mFragmentNavigation.pushFragment(EditProfileFragment.newInstance())
            1 -> mFragmentNavigation.pushFragment(OrderHistoryFragment.Companion.newInstance())
            2 -> startActivity(Intent(context, BonusActivity::class.java))
            3 -> mFragmentNavigation.pushFragment(FavoriteFragment.Companion.newInstance())
            4 -> shareText("https://www.appsite.example/#download")
            5 -> openUrl(getString(R.string.appterms_link))
            6 -> openUrl(getString(R.string.aboutus_link))
            7 -> openUrl(getString(R.string.appcontact_link))
        }
    }

    /**
     * Only iv_back is registered with this listener, so every other view falls through to Unit.
     */
    override fun onClick(view: View?) {
        view?.let {
            when(it) {
                this.iv_back -> this.activity?.onBackPressed()
                else -> Unit
            }
        }
    }

    /**
     * Later calls return the cached view without running init again, so the cash request and the
     * help checks run only once per fragment instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_account_items, container, false)
            // find views by id
            findViews(rootView)
            // init views
            init()
        }
        return rootView
    }

    /**
     * Disposing here cancels a pending cash callback, so it cannot write to tv_cash after the
     * fragment leaves its activity.
     */
    override fun onDetach() {
        compositeDisposable?.let {
            if (!it.isDisposed){
                it.dispose()
            }
        }
        super.onDetach()
    }




    /**
     * The flag is stored before the tour starts, so a cancelled tour does not return. Only
     * onSequenceFinish leads to the discount tour. After a cancel, that tour's own flag stays
     * false, yet init will not offer it to doctors again because PROFILE_HELP is already true.
     */
    fun showHelp(){
        PreferenceHelper.setBooleanPreference(
            requireContext(),
            "PROFILE_HELP",
            true
        )
        //set font
        val tf = Typeface.createFromAsset(requireActivity().assets, "font/iran_sans_bold.ttf")
        val tapTargetSequence: TapTargetSequence =
            TapTargetSequence(requireActivity()).targets(
                TapTarget.forView(
                    btn_doctor,
                    "حساب شما به عنوان پزشک تایید شده است"
                ).textTypeface(tf).dimColor(R.color.transparent)
                    .outerCircleColor(R.color.title_blue).targetCircleColor(R.color.transparent)
                    .textColor(android.R.color.white)
            )
                .listener(object : TapTargetSequence.Listener {
                    override fun onSequenceFinish() {
                        showHelpDiscount()
                    }

                    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget?) {
                    }
                })
        tapTargetSequence.start()

    }

    /**
     * Shows discount_help_view only for the life of the tour, and every listener callback hides it
     * again. With a single target, the first step, a finish or a cancel all remove the overlay.
     */
    fun showHelpDiscount(){
        PreferenceHelper.setBooleanPreference(
            requireContext(),
            "PROFILE_DISCOUNT_HELP",
            true
        )
        discount_help_view.visibility  = View.VISIBLE
        //set font
        val tf = Typeface.createFromAsset(requireActivity().assets, "font/iran_sans_bold.ttf")
        val tapTargetSequence: TapTargetSequence =
            TapTargetSequence(requireActivity()).targets(
                TapTarget.forView(
                    discount_help_tv,
                    "کد تخفیف خود را اینجا وارد کنید"
                ).textTypeface(tf).dimColor(R.color.transparent)
                    .outerCircleColor(R.color.title_blue).targetCircleColor(R.color.transparent)
                    .textColor(R.color.white)
            )
                .listener(object : TapTargetSequence.Listener {
                    override fun onSequenceFinish() {
                        discount_help_view.visibility  = View.GONE
                    }

                    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                        discount_help_view.visibility  = View.GONE
                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget?) {
                        discount_help_view.visibility  = View.GONE
                    }
                })
        tapTargetSequence.start()

    }


    /**
     * Attaches an empty arguments bundle, since this screen reads no arguments.
     */
    companion object {
        fun newInstance(): AccountItemsFragment{
            val args = Bundle()
            val fragment = AccountItemsFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
