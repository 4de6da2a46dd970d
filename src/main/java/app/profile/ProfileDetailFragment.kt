/*
 * Shows the signed-in user's profile read-only. It observes ProfileDetailViewModel for a Profile
 * and a loading flag, fills text views from the Profile, and resolves province and city ids to
 * names through ObjectBox queries. onViewCreated finds the views and then calls init, which
 * creates the ViewModel and registers observers tied to the view lifecycle. The edit button swaps
 * this screen for EditProfileFragment through the navigation helper.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.base.fragment.NavigationFragment
import app.db.offer.Profile
import app.splash.db.CityEntityInfo
import app.splash.db.ProvinceEntityInfo
import app.util.BoxProvider
import app.util.UserSession
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.zalnorix.R
import com.zalnorix.ui.splash.model.City
import com.zalnorix.ui.splash.model.Province
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

class ProfileDetailFragment : NavigationFragment() {


    companion object {
        fun newInstance() = ProfileDetailFragment()
    }

    private lateinit var toolbar: Toolbar
    private lateinit var tv_postalCode:AppCompatTextView
    private lateinit var tv_address:AppCompatTextView
    private lateinit var tv_lastName:AppCompatTextView
    private lateinit var tv_firstName:AppCompatTextView
    private lateinit var tv_province:AppCompatTextView
    private lateinit var tv_city:AppCompatTextView
    private lateinit var tv_nid:AppCompatTextView
    private lateinit var iv_back:AppCompatImageView
    private lateinit var tv_userName:AppCompatTextView
    /**
     * Overlay shown while loading; it is toggled together with the edit button.
     */
    private lateinit var viewLoading: View
    private lateinit var viewModel: ProfileDetailViewModel

    private lateinit var fab_editProfile: ExtendedFloatingActionButton


    private fun findViews(view: View?) {
        if (view != null) {
            toolbar = view.findViewById(R.id.fragmentProfileDetail_toolbar)
            tv_postalCode = view.findViewById(R.id.fragmentProfileDetail_tv_postalCode)
            tv_address = view.findViewById(R.id.fragmentProfileDetail_tv_address)
            tv_lastName = view.findViewById(R.id.fragmentProfileDetail_tv_lastName)
            tv_firstName = view.findViewById(R.id.fragmentProfileDetail_tv_firstName)
            tv_province = view.findViewById(R.id.fragmentProfileDetail_tv_province)
            tv_city = view.findViewById(R.id.fragmentProfileDetail_tv_city)
            iv_back = view.findViewById(R.id.fragmentProfileDetail_iv_back)
            viewLoading = view.findViewById(R.id.fragmentProfileDetail_viewLoading)
            fab_editProfile = view.findViewById(R.id.fragmentProfileDetail_fab_editProfile)
            tv_userName = view.findViewById(R.id.tv_user_name)
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, and a
     * null profile is ignored. If profileApiCallLiveData is null, no observer is registered and
     * the fields keep their layout text.
     */
    private fun getProfileApiCall() {
        viewModel.profileApiCallLiveData?.observe(viewLifecycleOwner, object : Observer<Profile> {
            override fun onChanged(profile: Profile?) {
                profile?.let {
                    showProfileInformation(it)
                }
            }
        })

    }

    private fun init() {
        toolbar.setElevation(10f)
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment. It survives
        // configuration changes, so a recreated view observes the same LiveData again.
        viewModel = ViewModelProviders.of(this).get(ProfileDetailViewModel::class.java)
        getProfileApiCall()

        viewModel.loadingLiveData?.observe(viewLifecycleOwner,object: Observer<Boolean>{
            override fun onChanged(showLoading: Boolean?) {
                // While loading is true, the overlay is visible and the edit button is hidden. A
                // false value reverses both.
                if (showLoading!!){
                    viewLoading.visibility=View.VISIBLE
                    fab_editProfile.hide()
                }else{
                    viewLoading.visibility=View.GONE
                    fab_editProfile.show()
                }
            }

        })

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.onBackPressed()
            }

        })

        fab_editProfile.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Pops this screen first, then pushes the editor with its default page argument,
                // which opens the editor's second tab.
                activity?.onBackPressed()
                getMFragmentNavigation().pushFragment(EditProfileFragment.newInstance())
            }

        })

        // Reads the phone number from the UserSession singleton, and the !! throws if getInstance
        // returns null.
        tv_userName.text =  UserSession.getInstance()!!.phoneNumber

    }

    /**
     * Finds the first City whose cityId equals the given id. For example, id 5 with a stored City
     * of cityId 5 writes that row's cityName. If the id is null or no row matches, tv_city keeps
     * its current text.
     */
    private fun selectCityById(cityId: Long?) {
        if (cityId != null) {
            val builder: QueryBuilder<City> = BoxProvider.INSTANCE.getCityBox().query()
            builder.equal(CityEntityInfo.cityId, cityId)
            val query: Query<City> = builder.build()
            val city: City? = query.findFirst()

            if (city != null) {
                tv_city.text = city.cityName
            }
        }
    }

    /**
     * Same lookup as selectCityById but on Province rows, writing provinceName into tv_province
     * and leaving it unchanged when nothing matches.
     */
    private fun selectProvinceById(provinceId: Long?) {
        if (provinceId != null) {
            val builder: QueryBuilder<Province> = BoxProvider.INSTANCE.getProvinceBox().query()
            builder.equal(ProvinceEntityInfo.provinceId, provinceId)
            val query: Query<Province> = builder.build()
            val province: Province? = query.findFirst()

            if (province != null) {
                tv_province.text = province.provinceName
            }
        }
    }


    private fun showProfileInformation(profile: Profile) {

        // Names are written only when both are present. If either is null, neither view changes.
        if (profile.firstName != null && profile.lastLame != null) {
            tv_firstName.text = profile.firstName
            tv_lastName.text = profile.lastLame
        }

        if (profile.profileProperty?.address != null) {
            tv_address.text = profile.profileProperty?.address
        }

        if (profile.profileProperty?.postal_code != null) {
            // postal_code is written as its toString form, and an absent value leaves the view's
            // existing text.
            tv_postalCode.text = profile.profileProperty?.postal_code.toString()
        }

        // Null ids are skipped here, and both lookup methods check for null again.
        if (profile.provinceId != null) {
            selectProvinceById(profile.provinceId)
        }

        if (profile.cityId != null) {
            selectCityById(profile.cityId)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_profile_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)
        // init uses the fields that findViews assigns, so it must run after findViews.
        init()
    }

}
