/*
 * The splash screen reads extras from a launching notification and the path of a deep-link URI,
 * then registers itself with the view model as its SplashView and asks for settings. It reacts
 * through the overridden SplashView callbacks. startFetchDataApiCall either blocks with an update
 * dialog or continues loading. goToHomePage asks the server which locally awaited products now
 * have offers, and showNotificationProducts posts notifications for those in stock before calling
 * goToMainActivity. That last step sends users without a token to login, and otherwise lets
 * UserGroupObserver open HomeActivity with the collected extras, so those fields must be filled in
 * onCreate before any navigation.
 */
package com.zalnorix.ui.splash

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.github.ybq.android.spinkit.SpinKitView
import com.zalnorix.R
import com.zalnorix.fragments.favorite.ProductAvailable
import com.zalnorix.ui.home.HomeActivity
import com.zalnorix.ui.login.LoginActivity
import app.core.loginUserCheckDialog
import app.core.logError
import app.core.noInternetConnectionDialog
import app.core.setLightStatusBar
import app.db.ViewIds
import app.db.offer.AvailableProduct
import app.db.offer.OfferEntityInfo
import app.db.offer.UserGroupResponse
import app.splash.view.SplashView
import app.splash.view.SplashViewModel
import app.splash.viewmodel.UpdateDialogFactory
import app.util.AppSignatureHelper
import app.util.BoxProvider
import app.util.PreferenceHelper
import app.util.UserSession
import app.util.isConnected

class SplashActivity : AppCompatActivity(), SplashView {

    /**
     * Assigned in onCreate before the first settings call, so every callback that reaches it runs
     * after initialization.
     */
    private lateinit var viewModel: SplashViewModel
    val context = this
    /**
     * These default to empty strings, so HomeActivity receives "" rather than null for any extra
     * the launch did not carry.
     */
    var productIdFromNotification = ""
    var categoryIdFromNotification = ""
    var internalUrlFromNotification = ""
    var dialogUrlFromNotification = ""
    var searchTextFromNotification = ""
    var deepLink = ""


    /**
     * When offline, the dialog's callback retries the same settings call, and the retry button
     * reuses this method too.
     */
    private fun fetchDataApiCall() {
        if (isConnected())
            viewModel.getSettingsApiCall()
        else noInternetConnectionDialog(this) {
            viewModel.getSettingsApiCall()
        }
    }


    /**
     * Swaps the spinner for the retry row; the button wired in onCreate hides neither again, and
     * goToMainActivity hides both.
     */
    override fun retry() {
        findViewById<LinearLayout>(ViewIds.activitySplash_ll_retry).visibility = View.VISIBLE
        findViewById<SpinKitView>(ViewIds.activitySplash_spinKitView).visibility = View.GONE
    }

    override fun goToHomePage(time: Long) {
        logError("goToHomePage")

        var query = BoxProvider.INSTANCE.productAvailableBox.query()

        val build = query.build()
        val find = build.find()

        if (find.size >= 1) {
            var offers = ""
            // Each stored awaited product contributes the id of the first offer whose productId
            // matches, followed by a comma, and products without an offer add nothing; for
            // products 5 and 9 with offers 12 and 30 this builds "12,30," and the trim below
            // yields "12,30". If no product has an offer, checkAvailableProduct is called with an
            // empty string.
            find.forEach { BoxProvider.INSTANCE.offerBox.query().equal(OfferEntityInfo.productId, it.id).build().findFirst()?.id?.let { offers+="$it,"} }

            if (offers.endsWith(","))
                offers=offers.substring(0,offers.length-1)
            logError("offers: $offers")
            viewModel.checkAvailableProduct(offers)
        } else {
            goToMainActivity(time)
        }
    }

    /**
     * A nested rather than inner class, so it reaches the activity only through the reference
     * passed in.
     */
    class UserGroupObserver(private val activity: SplashActivity) : Observer<UserGroupResponse> {
        override fun onChanged(userGroup: UserGroupResponse?) {

            // A failed call (null) or a response with a null status shows the retry controls.
            if (userGroup?.status != null) {

                // Any status other than 1 shows the login check: the first callback clears the
                // token and closes the app screen, the second sends the user to login.
                if (userGroup.status != 1) {
                    loginUserCheckDialog(activity, {
                        activity.removeTokenAndFinish()
                    }, {
                        activity.goToLoginActivity()
                    })
                } else {
                    val intent = Intent(activity, HomeActivity::class.java)
                    intent.putExtra("product_id", activity.productIdFromNotification)
                    intent.putExtra("category_id", activity.categoryIdFromNotification)
                    intent.putExtra("internal_url", activity.internalUrlFromNotification)
                    intent.putExtra("dialog_link", activity.dialogUrlFromNotification)
                    intent.putExtra("search", activity.searchTextFromNotification)
                    intent.putExtra("deep_link", activity.deepLink)
                    // With no groups, the "user" group is passed and the stored vendor and doctor
                    // flags keep their earlier values. Otherwise a flag is set when any group names it.
                    if (userGroup.data.isEmpty()) {
                        intent.putExtra("user_group", "user")
                    } else {
                        PreferenceHelper.setBooleanPreference(activity.context, "is_vendor", false)
                        PreferenceHelper.setBooleanPreference(activity.context, "is_doctor", false)
                    }
                    for (i in 0 until userGroup.data.size) {
                        if (userGroup.data[i].code == "vendors") {
                            intent.putExtra("is_vendor", true)
                            PreferenceHelper.setBooleanPreference(
                                activity.context,
                                "is_vendor",
                                true
                            )
                        }
                        if (userGroup.data[i].code == "doctors") {
                            intent.putExtra("is_doctor", true)
                            PreferenceHelper.setBooleanPreference(
                                activity.context,
                                "is_doctor",
                                true
                            )
                        }
                    }
                    // Finishing removes the splash from the back stack so Back from home does not
                    // return here.
                    activity.startActivity(intent)
                    activity.finish()
                }

            } else {
                activity.retry()
            }

        }
    }

    fun goToLoginActivity() {
        // An empty token is the "logged out" marker that goToMainActivity and onCreate compare
        // against.
        UserSession.getInstance()?.saveToken("")
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun goToMainActivity(time: Long) {
        findViewById<LinearLayout>(ViewIds.activitySplash_ll_retry).visibility = View.GONE
        findViewById<SpinKitView>(ViewIds.activitySplash_spinKitView).visibility = View.GONE
        logError(
            "main activity token set : " + (UserSession.getInstance()!!
                .token != "") + " , device id : " + UserSession.getInstance()!!.deviceId
        )
        // No stored token means no session, so the user-group request is skipped and login opens
        // directly.
        if (UserSession.getInstance()!!.token == "") {
            goToLoginActivity()
        } else {

            // Observed with this activity as lifecycle owner, so results stop arriving once it is
            // destroyed.
            viewModel.getUserGroup().observe(this, UserGroupObserver(this))
        }
    }

    /**
     * Each of the five extras is copied only when present; a missing one keeps its "" default, and
     * deep_link is filled by handleDeepLink instead.
     */
    private fun handleNotificationData() {
        if (intent.getStringExtra("product_id") != null) {
            productIdFromNotification = intent.getStringExtra("product_id")!!
            logError("Data from notif is : " + intent.getStringExtra("product_id"))
        } else {
            logError("Data from notif is : null")
        }

        if (intent.getStringExtra("category_id") != null) {
            categoryIdFromNotification = intent.getStringExtra("category_id")!!
            logError("Data from notif is : " + intent.getStringExtra("category_id"))
        } else {
            logError("Data from notif is : null")
        }

        if (intent.getStringExtra("internal_url") != null) {
            internalUrlFromNotification = intent.getStringExtra("internal_url")!!
            logError("Data from notif is : " + intent.getStringExtra("internal_url"))
        } else {
            logError("Data from notif is : null")
        }

        if (intent.getStringExtra("dialog_link") != null) {
            dialogUrlFromNotification = intent.getStringExtra("dialog_link")!!
            logError("Data from notif is : " + intent.getStringExtra("dialog_link"))
        } else {
            logError("Data from notif is : null")
        }

        if (intent.getStringExtra("search") != null) {
            searchTextFromNotification = intent.getStringExtra("search")!!
            logError("Data from notif is : " + intent.getStringExtra("search"))
        } else {
            logError("Data from notif is : null")
        }
    }

    fun removeTokenAndFinish() {
        UserSession.getInstance()?.saveToken("")
        finish()
    }

    override fun startFetchDataApiCall(
        apiVersion: Long,
        android_version: String,
        android_url: String
    ) {
        logError("api_version = $apiVersion and android_version = $android_version")
        // A server api version above this build's version forces an update
        if (4 < apiVersion.toInt()) {
            val updateDialog = UpdateDialogFactory.newInstance(android_url, apiVersion)
            // Not cancelable, so the user cannot dismiss it and go on with an outdated build.
            updateDialog.isCancelable = false
            updateDialog.show(supportFragmentManager, "update")
        } else {
            logError("startFetchDataApiCall")
            // The view model's own fetch, unlike the activity's fetchDataApiCall, which only
            // requests settings.
            viewModel.fetchDataApiCall()
        }
    }

    /**
     * Only the URI path is kept: a data URI whose path is /product/42 stores "/product/42", and
     * deepLink stays "" when there is no data or no path.
     */
    fun handleDeepLink() {
        val intent = intent
        val action = intent.action
        val data = intent.data
        if (data == null) return
        val scheme = data.path
        scheme?.let { deepLink = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launch data is read before the layout and view model so the fields are set before any
        // callback can navigate.
        handleNotificationData()
        handleDeepLink()
        val intent = intent
        val appSignatureHelper = AppSignatureHelper(this)
        Log.e(
            "Brightleaf",
            "appSign : ${appSignatureHelper.getAppSignatures().toString()}"
        )


        setContentView(R.layout.activity_splash)
        setLightStatusBar(this)

        logError("api_token set=${UserSession.getInstance()!!.token != ""}&device_id=${UserSession.getInstance()!!.deviceId}")
        // The view model must be created and linked here before the fetch call at the end of
        // onCreate.
        viewModel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        viewModel.setSplashNavigator(this)

        findViewById<SpinKitView>(ViewIds.activitySplash_spinKitView).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.activitySplash_ll_retry).visibility = View.GONE
        findViewById<AppCompatButton>(ViewIds.activitySplash_btn_retry).setOnClickListener {
            fetchDataApiCall()
        }
        fetchDataApiCall()
    }

    /**
     * Each AvailableProduct id is an offer id, and that offer's productId leads back to the stored
     * awaited product.
     */
    override fun showNotificationProducts(offer_ids: ArrayList<AvailableProduct>) {
        var productAvailable: ProductAvailable? = null
        logError("show notification")
        offer_ids.forEach {
            productAvailable =
                BoxProvider.INSTANCE.productAvailableBox.get(BoxProvider.INSTANCE.offerBox.get(it.id).productId)
            // Only products that the server has in stock (quantity above 0) raise a notification.
            if (productAvailable != null && it.quantity > 0) showNotification(productAvailable!!)
            else logError("product is null")
        }
        // Navigation continues after the loop whether or not any notification was shown.
        goToMainActivity(0L)
    }

    private fun showNotification(available: ProductAvailable) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O, and one must be registered before a notification can
        // be posted on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "NOTIF_CHANNEL_ID",
                "My Notif",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "Channel Description"
            channel.enableLights(true)
            channel.lightColor = Color.YELLOW
            channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }

        val top = Intent(applicationContext, HomeActivity::class.java)
        top.putExtra("product_id", available.id.toString())
        // Together these flags bring an existing HomeActivity to the top and deliver the intent to
        // it rather than stacking a new copy.
        top.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Using the product id as request code keeps one PendingIntent per product, so
        // FLAG_UPDATE_CURRENT does not overwrite another product's product_id extra.
        val intent = PendingIntent.getActivity(
            applicationContext,
            available.id.toInt(),
            top,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val style = NotificationCompat.Builder(this, "NOTIF_CHANNEL_ID")
        style.setContentIntent(intent)
        style.setVibrate(longArrayOf(0, 100, 100, 100, 100, 100))
        style.setAutoCancel(true)
        style.setContentText("تبریک، محصولی که منتظرش بودی رسید!")
        style.setContentTitle(available.previewText)
        style.setSmallIcon(R.mipmap.ic_launcher)
        style.setSound(Uri.parse("android.resource://" + packageName + "/" + R.raw.ponotififcation_sound_file))
        style.setOngoing(false)
        // The product id is also the notification id, so a later notification for the same product
        // replaces the earlier one.
        notificationManager.notify(available.id.toInt(), style.build())
        // Removing the product from the awaited box keeps goToHomePage from querying it on later
        // launches.
        BoxProvider.INSTANCE.productAvailableBox.remove(available.id)
    }

}
