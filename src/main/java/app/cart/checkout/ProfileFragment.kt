/*
 * Shows the signed-in user's profile as the first step of the cart flow and moves on to shipping
 * or order review once every field is filled. On first view creation it binds the views, asks the
 * AccountViewModel for the profile and fills the labels when the view model calls back through
 * ProfileView. Province and city ids from the profile are turned into names by querying the local
 * ObjectBox boxes. A successful save in EditProfileDialog triggers a fresh fetch. While attached,
 * the fragment marks its own step as active in the activity's step indicators and resets that step
 * on detach.
 */
package app.cart.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import app.base.fragment.NavigationFragment
import app.core.errorToast
import app.core.noInternetConnectionDialog
import app.core.successToast
import app.db.offer.Profile
import app.product.sort.EditProfileDialog
import app.product.sort.EditProfileDialog.ProfileSaveListener
import app.profile.AccountViewModel
import app.profile.ProfileView
import app.splash.db.CityEntityInfo
import app.splash.db.ProvinceEntityInfo
import app.util.BoxProvider
import app.util.UserSession
import app.util.isConnected
import com.zalnorix.R
import com.zalnorix.ui.cart.view.StepViewIndicator
import io.objectbox.kotlin.query

class ProfileFragment : NavigationFragment(), View.OnClickListener, ProfileView {

    companion object {
        /**
         * The arguments bundle is empty; the fragment takes no parameters.
         */
        fun newInstance(): ProfileFragment {
            val args = Bundle()
            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var rootView: View? = null
    /**
     * Both ids stay 0 until a profile arrives and are then forwarded to ShippingFragment;
     * provinceId may instead come from the session's base province.
     */
    private var provinceId: Long = 0
    private var cityId: Long = 0

    private lateinit var viewModel: AccountViewModel
    private lateinit var tv_fullName: AppCompatTextView
    private lateinit var tv_address: AppCompatTextView
    private lateinit var tv_postalCode: AppCompatTextView
    private lateinit var tv_province: AppCompatTextView
    private lateinit var tv_city: AppCompatTextView
    private lateinit var viewLoading: View
    private lateinit var rl_saveProfile: RelativeLayout
    private lateinit var rl_editProfile: RelativeLayout
    private lateinit var SVK_profile: StepViewIndicator

    /**
     * Must run after findViews, because it attaches click listeners to views that findViews
     * assigns.
     */
    private fun init() {
        viewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        viewModel.setAccountNavigator(this)
        getProfileApiCall()
        // The listener is registered on the dialog's companion rather than on a dialog instance,
        // so it serves every dialog created later, including those opened from onClick.
        EditProfileDialog.Companion.setListener(object : ProfileSaveListener {
            override fun onProfilePostSuccessfully() {
                getProfileApiCall()
            }
        })
        rl_saveProfile.setOnClickListener(this)
        rl_editProfile.setOnClickListener(this)
    }

    /**
     * When offline, the dialog's retry action calls the view model directly without checking
     * connectivity again.
     */
    private fun getProfileApiCall() {
        if (isConnected())
            viewModel.getProfileApiCall()
        else
            noInternetConnectionDialog(requireContext()) {
                viewModel.getProfileApiCall()
            }
    }

    /**
     * Each label is overwritten only when its source value is non-null, so a partial profile
     * leaves the other labels as they were; the full name needs both parts present.
     */
    private fun showProfileInformation(it: Profile) {
        if (it.firstName != null && it.lastLame != null)
            tv_fullName.text = "${it.firstName} ${it.lastLame}"
        if (it.profileProperty?.address != null)
            tv_address.text = (it.profileProperty.address)
        if (it.profileProperty?.postal_code != null)
            tv_postalCode.text = (it.profileProperty.postal_code.toString())
        // With no province in the profile, the id falls back to the session's base province, but
        // the province label is left unchanged.
        if (it.provinceId != null) {
            provinceId = it.provinceId!!
            selectProvinceById(it.provinceId)
        } else {
            provinceId = UserSession.getInstance()!!.baseProvince
        }
        if (it.cityId != null) {
            cityId = it.cityId!!
            selectCityById(it.cityId)
        }
    }

    /**
     * Shows the name of the first stored province whose provinceId matches; a null id or no match
     * leaves the label as it was.
     */
    private fun selectProvinceById(id: Long?) {
        if (id != null) {
            val query =
                BoxProvider.INSTANCE.getProvinceBox().query {
                    equal(ProvinceEntityInfo.provinceId, id)
                }
            val province = query.findFirst()
            if (province != null) {
                tv_province.text = (province.provinceName)
            }
        }
    }

    /**
     * Works like selectProvinceById, but against the city box and the city label.
     */
    private fun selectCityById(id: Long?) {
        if (id != null) {
            val query =
                BoxProvider.INSTANCE.getCityBox().query {
                    equal(CityEntityInfo.cityId, id)
                }
            val city = query.findFirst()
            if (city != null) {
                tv_city.text = (city.cityName)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view != null) {
            if (view == rl_saveProfile) {
                // Moving on requires all five labels to be non-empty, for example a profile that
                // has an address but no postal code stops here with an error toast.
                if (tv_fullName.text == "" || tv_address.text == "" || tv_postalCode.text == "" ||
                    tv_province.text == "" || tv_city.text == ""
                    )
                        errorToast("لطفا اطلاعات پروفایل خود را تکمیل کنید")
                else
                        goToShippingFragment()
            } else if (view == rl_editProfile) {
                val dialog = EditProfileDialog.Companion.newInstance()
                dialog.show(childFragmentManager,null)
            }
        }
    }

    /**
     * The target depends on the session: shippingActive == 1 opens ShippingFragment with the
     * chosen province and city, while any other value or a null session opens CartOrderFragment
     * with null location arguments. Only the full name is passed on in both cases.
     */
    private fun goToShippingFragment() {
        activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
            val userSession = UserSession.getInstance()
            val fragment = if (userSession != null && userSession.shippingActive == 1) {
                ShippingFragment.newInstance(
                    provinceId, cityId,
                    tv_fullName.text.toString()
                )
            } else {
                CartOrderFragment.newInstance(
                    null, null, null,
                    tv_fullName.text.toString()
                )
            }
            // The replace is added to the back stack, so Back returns to this fragment, and its
            // cached rootView is reused.
            transaction
                .replace(R.id.activityCart_fl_container, fragment)
                .addToBackStack("Younit")
                .commit()
        }
    }

    /**
     * A null view assigns nothing, which leaves every lateinit view field unset.
     */
    private fun findViews(view: View?) {
        if (view != null) {
            viewLoading = view.findViewById(R.id.fragmentProfile_loading)
            tv_fullName = view.findViewById(R.id.fragmentProfile_tv_fullname)
            tv_address = view.findViewById(R.id.fragmentProfile_tv_address)
            tv_postalCode = view.findViewById(R.id.fragmentProfile_tv_postal_code)
            tv_province = view.findViewById(R.id.fragmentProfile_tv_province)
            tv_city = view.findViewById(R.id.fragmentProfile_tv_city)
            rl_saveProfile = view.findViewById(R.id.fragmentProfile_rl_saveProfile)
            rl_editProfile = view.findViewById(R.id.fragmentProfile_rl_editProfile)
        }
    }

    override fun showProgress() {
        viewLoading.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewLoading.visibility = View.GONE
    }

    /**
     * Expects a non-null profile from the view model; a null here throws at the !! operator.
     */
    override fun receiveProfileData(profile: Profile?) {
        showProfileInformation(profile!!)
    }

    override fun postProfileSuccessfully() {
        successToast("اطلاعات با موفقیت ذخیره شد")
    }

    override fun postProfileError() {
        errorToast("خطا در ارسال اطلاعات")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated only once per fragment instance, so returning from the back stack
        // reuses it and does not trigger another profile fetch.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.fragment_profile,
                container, false
            )
            findViews(rootView)
            init()
        }
        return rootView
    }

    /**
     * Puts the profile step back to its inactive look: the disabled tint and an empty title.
     */
    override fun onDetach() {
        // A fragment brought back in a rebuilt back stack without its view has nothing to reset.
        if (!::SVK_profile.isInitialized) return super.onDetach()
        SVK_profile.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_profile.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_profile.setTitleStepIndicator("")
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The step indicators belong to the host activity, so they are found through
        // requireActivity() rather than this fragment's view.
        SVK_profile = requireActivity().findViewById(R.id.activityCart_SVK_profile)
        val SVK_shipping = requireActivity().findViewById<StepViewIndicator>(R.id.activityCart_SVK_shipping)
        val SVK_checkout = requireActivity().findViewById<StepViewIndicator>(R.id.activityCart_SVK_checkout)
        val SVK_payment = requireActivity().findViewById<StepViewIndicator>(R.id.activityCart_SVK_payment)
        // Inside apply, the unqualified setters act on SVK_profile. The shipping, checkout and
        // payment steps are set to the disabled tint with gray titles, and only the profile step
        // gets the enabled tint and a colored title.
        SVK_profile.apply {
            SVK_shipping.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
            SVK_shipping.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
            SVK_shipping.setTitleStepIndicator(getString(R.string.cart_shipping))
            SVK_shipping.setTitleGrayStepIndicator()
            SVK_checkout.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
            SVK_checkout.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
            SVK_checkout.setTitleStepIndicator(getString(R.string.cart_checkout))
            SVK_checkout.setTitleGrayStepIndicator()
            SVK_payment.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
            SVK_payment.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
            SVK_payment.setTitleStepIndicator(getString(R.string.cart_payment))
            SVK_payment.setTitleGrayStepIndicator()
            setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
            setIconStepIndicatorTint(R.color.cartBasket_enable_indicator)
            setTitleStepIndicator(getString(R.string.cart_profile))
            setTitleColoredStepIndicator()
        }
    }
}
