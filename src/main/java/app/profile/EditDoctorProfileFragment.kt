/*
 * Lets a doctor edit their profile: on view creation it asks AccountViewModel for the profile, and
 * the view model calls back into the ProfileView methods here to fill the phone, national code,
 * medical system code, specialty and birthday fields and the image slider. Specialties are fetched
 * on the first tap of the expertise row and chosen in a dialog, and the birthday comes from a
 * Persian date picker. Picked card images arrive in onActivityResult, must end in .jpg, are
 * compressed when large, previewed with Glide, and hide their title text to mark them attached.
 * Saving runs dataIsValid and then passes the fields, the FCM token and any attached card files to
 * saveDoctorData.
 */
package app.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.db.ViewIds
import app.base.fragment.NavigationFragment
import app.core.errorToast
import app.core.noInternetConnectionDialog
import app.core.successToast
import app.db.offer.Profile
import app.db.offer.Specialties
import app.db.offer.SpecialtiesResponse
import app.doctor.model.Slider
import app.account.list.DoctorSliderAdapter
import app.specialties.SpecialtiesDialogFragment
import app.util.FcmManager
import app.util.IranianDate
import app.util.isConnected
import com.bumptech.glide.Glide
import com.rd.PageIndicatorView
import com.zalnorix.R
import com.zalnorix.utils.slider.LoopingViewPager
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import lib.image.compress.ImageCompressor
import retrofit2.Response
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * A simple [Fragment] subclass.
 */
class EditDoctorProfileFragment : NavigationFragment() ,
    ProfileView {
    /**
     * Set in init, which onViewCreated runs before it registers the specialties observer; reading
     * it earlier throws because it is lateinit.
     */
    private lateinit var viewModel: AccountViewModel
    /**
     * Assigned in onCreateView; every view lookup in this class goes through it.
     */
    private lateinit var rootView : View

    /**
     * These request codes tell onActivityResult which card a returned image belongs to.
     */
    private val SELECT_NATIONAL_CARD_IMAGE_REQ_CODE = 1001
    private val SELECT_MEDICAL_SYSTEM_CARD_IMAGE_REQ_CODE = 2002
    private val CAPTURE_NATIONAL_CARD_IMAGE_REQ_CODE = 3002
    private val CAPTURE_MEDICAL_SYSTEM_CARD_IMAGE_REQ_CODE = 4004
    /**
     * Request code sent with the storage permission request.
     */
    private val PERMISSION_ID = 45

    private val TAG = "EditDoctorProfileFragme"

    /**
     * Both files are assigned only in onActivityResult, and their title text is hidden only after
     * that assignment; the save click reads a file only when its title is hidden, so these
     * lateinit fields are read only once set.
     */
    lateinit var nationalCard   : File
    lateinit var medicalSystemCard: File
    /**
     * Birthday in "yyyy-MM-dd hh:mm:ss" form, set by receiveProfileData or the date picker; an
     * empty string means no birthday has been chosen, which dataIsValid rejects.
     */
    var dateFormat : String = ""
    /**
     * Zero means no specialty has been chosen; dataIsValid rejects it.
     */
    private var specialtiesId : Int = 0
    /**
     * Last non-null profile from receiveProfileData; the save click reads its first and last name
     * with !!.
     */
    var profile : Profile? = null
    private var specialtiesList : ArrayList<Specialties> = arrayListOf()
    /**
     * True while an expertise tap is waiting for the specialties response, so the observer opens
     * the dialog or shows an error only then; every response resets it.
     */
    private var specialtiesRequested : Boolean = false

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun newInstance() : EditDoctorProfileFragment {
            val args = Bundle()
            val fragment = EditDoctorProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_edit_doctor_profile,container,false)
        return rootView
    }

    /**
     * Scopes the view model to this fragment and registers this fragment as its navigator so the
     * ProfileView callbacks land here, then requests the profile; offline, a dialog is shown whose
     * action retries the same call.
     */
    private fun init() {
        viewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        viewModel.setAccountNavigator(this)
        if (isConnected()){
            viewModel.getProfileApiCall()
        }else{
            noInternetConnectionDialog(requireContext()){
                viewModel.getProfileApiCall()
            }
        }
    }

    /**
     * Returns true only when the permission is granted; otherwise it sends a request and returns
     * false, so the caller skips opening the picker on this tap.
     */
    private fun checkPermissions(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            requestPermissions()
            false
        }
    }

    /**
     * The request goes through the host activity, so the context must be an Activity for the cast
     * to succeed.
     */
    private fun requestPermissions() {
        ActivityCompat.requestPermissions(
            requireContext() as Activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            PERMISSION_ID
        )
    }

    /**
     * Reads the DATA column of the first row; it falls back to the URI's path when the query
     * returns null, there is no row, the column is missing or its value is null, e.g. a URI whose
     * cursor is empty yields its own path.
     */
    private fun getRealPathFromURI(contentUri: Uri): String {
        val cursor = requireContext().contentResolver.query(contentUri, null, null, null, null)
        return if (cursor == null)
            contentUri.path.toString()
        else {
            val hasRow = cursor.moveToFirst()
            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val result: String = (if (hasRow && index >= 0) cursor.getString(index) else null) ?: contentUri.path.toString()
            cursor.close()
            result
        }
    }

    /**
     * The adapter is set before the indicator count is read, because indicatorCount comes from the
     * pager's adapter.
     */
    private fun setDataIntoDocSlider(sliderList : List<Slider>){
        val adapter = DoctorSliderAdapter(context, ArrayList(sliderList),true)
        rootView.findViewById<LoopingViewPager>(ViewIds.fragmentEditProfile_vp_docSlider).adapter = adapter
        rootView.findViewById<com.rd.PageIndicatorView>(ViewIds.fragmentEditProfile_tl_docSlider)
            .count = rootView.findViewById<LoopingViewPager>(ViewIds.fragmentEditProfile_vp_docSlider).indicatorCount

        context?.let {
            // The progress listener is attached only when there are slides and the fragment still
            // has a context.
            if (sliderList.isNotEmpty()) {
                rootView.findViewById<LoopingViewPager>(ViewIds.fragmentEditProfile_vp_docSlider).setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener{
                    override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                    }

                    // Forwards swipe progress so the indicator moves with the finger rather than
                    // jumping at the end.
                    override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
                        rootView.findViewById<PageIndicatorView>(ViewIds.fragmentEditProfile_tl_docSlider)
                            .setProgress(selectingPosition, progress)
                    }
                })
            }
        }
    }

    /**
     * Pops this screen with a back press and then pushes a new ProfileDetailFragment.
     */
    private fun popFragment(){
        activity?.onBackPressed()
        mFragmentNavigation.pushFragment(ProfileDetailFragment.newInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: the observer registered below uses viewModel.
        init()

        // Loaded from the assets and handed to the date picker for its text.
        val yekan = Typeface.createFromAsset(requireContext().assets, "font/iran_sans_bold.ttf")

        rootView.findViewById<RelativeLayout>(ViewIds.fragmentEditProfile_rl_birthday)
            .setOnClickListener(
                BirthdayClickListener(
                    this@EditDoctorProfileFragment,
                    yekan
                )
            )

        // Tied to viewLifecycleOwner so no callback reaches a destroyed view; only a body with
        // status 1 replaces the cached list, and the dialog or the error toast appears only for a
        // pending tap.
        viewModel.getSpecialtiesResponse().observe(viewLifecycleOwner, object :
            Observer<Response<SpecialtiesResponse>> {
            override fun onChanged(t: Response<SpecialtiesResponse>?) {
                if (t?.body()?.status==1){
                    specialtiesList.clear()
                    t.body()?.specialties?.let {
                        specialtiesList.addAll(it)
                    }
                    if (specialtiesRequested) showSpecialtiesDialog()
                }else if (specialtiesRequested){
                    errorToast("خطا در دریافت اطلاعات")
                }
                specialtiesRequested = false
            }
        })

        rootView.findViewById<RelativeLayout>(ViewIds.fragmentEditProfile_rl_expertise)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The first tap with an empty cache fetches and the dialog opens when the
                    // observer gets the answer; later taps use the cache. If the fetch returned no
                    // specialties, the next tap fetches again.
                    if (specialtiesList.isEmpty()){
                        specialtiesRequested = true
                        viewModel.getSpecialtiesApiCall()
                    }else{
                        showSpecialtiesDialog()
                    }

                }
            })

        rootView.findViewById<RelativeLayout>(ViewIds.fragmentEditProfile_btn_saveProfile)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A visible title means no new image was picked for that card, so null is
                    // passed for it instead of the file.
                    if (dataIsValid()){
                        viewModel.saveDoctorData(
                            dateFormat,
                            specialtiesId,
                            rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_phone).text.toString(),
                            FcmManager.INSTANCE.getFcmToken(),
                            profile?.firstName!!,
                            profile?.lastLame!!,
                            rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_national_code).text.toString(),
                            rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_medical_system_code).text.toString(),
                            if (rootView.findViewById<AppCompatTextView>(ViewIds.fragmentEditProfile_tv_national_card_image_title).visibility == View.VISIBLE) null else nationalCard,
                            if (rootView.findViewById<AppCompatTextView>(ViewIds.fragmentEditProfile_tv_medical_system_card_image_title).visibility == View.VISIBLE) null else medicalSystemCard

                        )
                    }
                }
            })

        // Opens the picker only when storage permission is already granted; the chosen image URI
        // comes back in onActivityResult under this request code.
        rootView.findViewById<RelativeLayout>(ViewIds.fragmentEditProfile_btn_select_national_card_image)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (checkPermissions()){
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "image/*"
                        startActivityForResult(intent,SELECT_NATIONAL_CARD_IMAGE_REQ_CODE)
                    }
                }
            })

        // Same flow as the national card, under the medical system card request code.
        rootView.findViewById<RelativeLayout>(ViewIds.fragmentEditProfile_btn_select_medical_system_card_image)
            .setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (checkPermissions()){
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "image/*"
                        startActivityForResult(intent,SELECT_MEDICAL_SYSTEM_CARD_IMAGE_REQ_CODE)
                    }
                }
            })
    }

    override fun receiveProfileData(profile: Profile?) {
        // AccountViewModel sends null for an empty answer (no profile, or no specialties): the
        // form keeps the profile it has.
        if (profile == null) return
        this.profile = profile

        // Phone, codes, specialty and birthday are filled only when the profile has a specialty;
        // otherwise those fields stay as they are.
        if (profile?.specialty != null){
            specialtiesId =  profile.specialty.code
            rootView.findViewById<AppCompatTextView>(ViewIds.fragmentEditProfile_tv_expertiseName).text = profile.specialty.name
            rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_phone).setText(profile.phone)
            rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_national_code).setText(profile.profileProperty?.nid)
            rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_medical_system_code).setText(profile.profileProperty?.nezaam)

            // Parsed as yyyy-MM-dd in the default time zone: "1990-06-03" becomes midnight on that
            // day, so dateFormat becomes "1990-06-03 12:00:00" because hh shows hour 0 as 12, and
            // IranianDate receives the same instant in seconds.
            val myPersianDateString = profile.birthday // String Format
            val dateFormat1: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

            val myDate  = dateFormat1.parse(myPersianDateString) // convert String to Date
            val calendar = Calendar.getInstance() // get calender with current date
            calendar.time = myDate

            dateFormat = DateFormat.format("yyyy-MM-dd hh:mm:ss", calendar.timeInMillis).toString()
            val date = IranianDate(calendar.timeInMillis / 1000)

            rootView.findViewById<AppCompatTextView>(ViewIds.fragmentEditProfile_tv_birthdayName).setText(date.getIranianDate())
        }

        // The slider is used only for more than one image; with one or none the whole images row
        // is hidden.
        if (profile?.images?.size!! > 1){
            val urisList : MutableList<Slider> = mutableListOf()

            for (image in 0 until profile.images!!.size){
                // Each image path becomes a slide whose other two fields are empty strings.
                urisList.add(Slider(profile.images!![image].path ,"",""))
            }

            setDataIntoDocSlider(urisList)
        }else{
            rootView.findViewById<LinearLayout>(ViewIds.fragmentEditProfile_ll_images)
                .visibility = View.GONE
        }

    }

    override fun postProfileError() {
        errorToast("خطا در ارسال اطلاعات")
    }

    /**
     * Shows a success toast and leaves this screen through popFragment.
     */
    override fun postProfileSuccessfully() {
        successToast("اطلاعات با موفقیت ثبت شد")
        popFragment()
    }

    override fun showProgress() {
        rootView.findViewById<View>(ViewIds.fragmentEditProfile_loading).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the loading view's space in the layout, unlike GONE.
     */
    override fun hideProgress() {
        rootView.findViewById<View>(ViewIds.fragmentEditProfile_loading).visibility = View.INVISIBLE
    }

    /**
     * The dialog reads the shared cached list; a selection updates both the visible name and
     * specialtiesId, which dataIsValid and the save call read.
     */
    private fun showSpecialtiesDialog(){
        SpecialtiesDialogFragment(specialtiesList, object : SpecialtiesDialogFragment.ItemSelectedListener{
            override fun onListItemClick(item: Specialties) {
                rootView.findViewById<AppCompatTextView>(ViewIds.fragmentEditProfile_tv_expertiseName).text = item.name
                specialtiesId = item.code
            }
        }).show(childFragmentManager, SpecialtiesDialogFragment.TAG)
    }

    /**
     * Keeps a reference to the fragment so the chosen date can be written back into its label and
     * dateFormat.
     */
    class BirthdayClickListener(private val fragment: EditDoctorProfileFragment, private val typeface: Typeface) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The picker starts at year 1300, opens on an initial date, shows a today button and
            // appears as a bottom sheet in the given typeface.
            PersianDatePickerDialog(fragment.requireContext()).setPositiveButtonString("باشه")
                .setNegativeButton("بیخیال")
                .setTodayButton("امروز").setTodayButtonVisible(true)
                .setMinYear(1300).setMaxYear(-1)
                .setMaxMonth(-2).setMaxDay(-3)
                .setInitDate(1370, 3, 13).setActionTextColor(Color.GRAY).setTypeFace(typeface)
                .setTitleType(2).setShowInBottomSheet(true)
                .setListener(DateSelectionListener(this)).show()
        }

        /**
         * Holds the click listener only to reach its fragment.
         */
        class DateSelectionListener(private val clickListener: BirthdayClickListener) :
            PersianPickerListener {
            /**
             * The label gets the Persian parts without zero padding, e.g. 1370/3/13, while
             * dateFormat is built from the picker's timestamp in Gregorian form, which is what the
             * save call sends.
             */
            override fun onDateSelected(persianCalendar: PersianPickerDate) {
                val pDay = persianCalendar.persianDay
                val pMonth = persianCalendar.persianMonth
                val pYear = persianCalendar.persianYear

                clickListener.fragment.requireView().findViewById<AppCompatTextView>(ViewIds.fragmentEditProfile_tv_birthdayName)
                    .setText("$pYear/$pMonth/$pDay")

                clickListener.fragment.dateFormat  = DateFormat.format("yyyy-MM-dd hh:mm:ss", persianCalendar.timestamp).toString()

            }

            /**
             * Dismissing leaves the previous label and dateFormat unchanged.
             */
            override fun onDismissed() {

            }

        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick keeps the previous file and title state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){
                SELECT_NATIONAL_CARD_IMAGE_REQ_CODE ->{
                    val selectedImage : Uri? = data!!.data
                    val path = getRealPathFromURI(selectedImage!!).toString()

                    // Exact, case-sensitive suffix test: "card.jpg" passes, but "card.JPG" or
                    // "card.jpeg" is rejected, and the early return leaves the previous file and
                    // title untouched.
                    if (!path.endsWith(".jpg")){
                        errorToast("فرمت عکس باید jpg باشد")
                        return
                    }
                    nationalCard = File(path)

                    // Integer division in whole megabytes: a 1.9 MB file gives 1 and is kept as
                    // is, so compression at quality 50 begins at 2 MB (2,097,152 bytes).
                    if ((nationalCard.length()/1024)/1024 > 1){
                        val compressedImageFile = ImageCompressor(requireContext()).setQuality(50).compressToFile(nationalCard)
                        nationalCard = File(compressedImageFile.path)
                        Glide.with(this).load(nationalCard)
                            .into(view?.findViewById<ImageView>(ViewIds.fragmentEditProfile_imv_national_card_image)!!)

                    }else{
                        Glide.with(this).load(nationalCard)
                            .into(view?.findViewById<ImageView>(ViewIds.fragmentEditProfile_imv_national_card_image)!!)
                    }
                    // Hiding the title marks the card as attached; the save click and dataIsValid
                    // both read this visibility.
                    view!!.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.fragmentEditProfile_tv_national_card_image_title)
                        .visibility = View.GONE
                }
                // Same checks, compression and preview as the national card, stored in
                // medicalSystemCard.
                SELECT_MEDICAL_SYSTEM_CARD_IMAGE_REQ_CODE ->{
                    val selectedImage : Uri? = data!!.data
                    val path = getRealPathFromURI(selectedImage!!).toString()
                    if (!path.endsWith(".jpg")){
                       errorToast("فرمت عکس باید jpg باشد")
                        return
                    }
                    medicalSystemCard = File(path)

                    if ((medicalSystemCard.length()/1024)/1024 > 1){
                        val compressedImageFile = ImageCompressor(requireContext()).setQuality(50).compressToFile(medicalSystemCard)
                        medicalSystemCard = File(compressedImageFile.path)
                        Glide.with(this).load(medicalSystemCard)
                            .into(view?.findViewById<ImageView>(ViewIds.fragmentEditProfile_imv_medical_system_card_image)!!)
                    }else{
                        Glide.with(this).load(medicalSystemCard)
                            .into(view?.findViewById<ImageView>(ViewIds.fragmentEditProfile_imv_medical_system_card_image)!!)
                    }
                    view!!.findViewById<androidx.appcompat.widget.AppCompatTextView>(ViewIds.fragmentEditProfile_tv_medical_system_card_image_title)
                        .visibility = View.GONE
                }
                CAPTURE_NATIONAL_CARD_IMAGE_REQ_CODE ->{
                }
                CAPTURE_MEDICAL_SYSTEM_CARD_IMAGE_REQ_CODE ->{}
            }
        }
    }

    /**
     * Checks run in order and only the first failure shows a toast before false is returned; the
     * phone needs at least 8 characters, the national code 10 and the medical system code 5.
     */
    fun dataIsValid(): Boolean {
        if (specialtiesId==0){
            errorToast("تخصص خود را انتخاب کنید")
        }else if (dateFormat==""){
            errorToast("تاریخ تولد خود را انتخاب کنید")
        }else  if (rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_phone).text.toString()==""){
            errorToast("تلفن ثابت خود را وارد کنید")
        }else if (rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_phone).text.toString().length<8){
            errorToast("فرمت تلفن وارد شده اشتباه است")
        }
        else if (rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_national_code).text.toString()==""){
            errorToast("کد ملی خود را وارد کنید")
        }else if (rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_national_code).text.toString().length<10){
            errorToast("فرمت کد ملی وارد شده اشتباه است")
        }else if (rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_medical_system_code).text.toString()==""){
            errorToast("کد نظام پزشکی خود را وارد کنید")
        }else if (rootView.findViewById<AppCompatEditText>(ViewIds.fragmentEditProfile_edt_medical_system_code).text.toString().length<5){
            errorToast("فرمت کد نظام پزشکی وارد شده اشتباه است")
        }else{
            // When the profile already has images the card photos are not required; otherwise both
            // card titles must be hidden, meaning both images were picked.
            if (!profile?.images?.isEmpty()!!){
                return true
            }else{
                if (rootView.findViewById<AppCompatTextView>(ViewIds.fragmentEditProfile_tv_national_card_image_title).visibility == View.VISIBLE){
                    errorToast("عکس کارت ملی خود را ارسال نکرد اید")
                }else if (rootView.findViewById<AppCompatTextView>(ViewIds.fragmentEditProfile_tv_medical_system_card_image_title).visibility == View.VISIBLE){
                    errorToast("عکس کارت نظام پزشکی خود را ارسال نکرد اید")
                }else{
                    return true
                }
            }
        }

        return false
    }
}
