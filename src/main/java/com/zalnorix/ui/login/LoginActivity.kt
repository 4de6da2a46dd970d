/*
 * Runs a two-step phone login: the user enters a phone number to request an activation code, then
 * types or automatically receives that code to log in. A single `type` field makes the same login
 * row either request a code or submit one. The view model reports back through the LoginNavigator
 * callbacks, which move the screen between these two states. A 60-second countdown starts when a
 * code is sent and returns the screen to code request when it ends. The SMS Retriever receiver is
 * registered in onStart and unregistered in onStop, and it delivers codes to onOTPReceived. A
 * saved token skips straight to home, and a new login saves its token and continues to the splash
 * screen.
 */
package com.zalnorix.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.provider.Telephony
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import com.zalnorix.R
import com.zalnorix.broadcastrecievers.MySMSBroadcastReceiver
import com.zalnorix.ui.home.HomeActivity
import com.zalnorix.ui.splash.SplashActivity

import app.db.ViewIds
import app.core.checkSmsFormat
import app.core.errorToast
import app.core.getSmsParts
import app.core.hideSoftKeyboard
import app.core.l
import app.core.noInternetConnectionDialog
import app.core.setLightStatusBar
import app.core.successToast
import app.ui.login.LoginNavigator
import app.ui.login.LoginViewModel
import app.validation.InputValidator
import app.util.FcmManager
import app.util.UserSession
import app.util.isConnected

import java.util.concurrent.TimeUnit

/**
 * LoginActivity class
 * this activity using for login or get activation code
 */
class LoginActivity
    : AppCompatActivity(), LoginNavigator,
    View.OnClickListener, MySMSBroadcastReceiver.OTPCallback {

    // Set up in onCreate before any click can reach it; it gets this activity as its navigator, so
    // its results come back through onLogin, onReceiveCode and the other navigator methods.
    private lateinit var viewModel: LoginViewModel

    // Non-null only between startSMSListener and onStop; onStop nulls it so that a receiver is
    // never unregistered twice.
    var smsReceiver: MySMSBroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)
        setLightStatusBar(this)
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        viewModel.setLoginNavigator(this)

        // If a token exists, this starts home and finishes, but the setup below still runs on this
        // instance.
        checkToken()
        getDeviceID()
        // Must run before onReceiveCode or onLogin touch countDownTimer, since reading a lateinit
        // property before it is assigned throws.
        setupTimer()

        findViewById<LinearLayout>(ViewIds.activity_login_ll_login).setOnClickListener(this)

        // The login row and the timer button share one listener, and onClick tells them apart by
        // view.
        findViewById<Button>(ViewIds.activity_login_tv_timer).setOnClickListener(this)
    }

    // Registered on each start, as onStop unregisters it.
    override fun onStart() {
        super.onStart()
        startSMSListener()
    }

    override fun onStop() {

        // Unregisters only when startSMSListener managed to create a receiver.
        smsReceiver?.let { receiver ->

            unregisterReceiver(receiver)
        }

        // Cleared so the next onStart builds and registers a fresh receiver.
        smsReceiver = null
        super.onStop()
    }

    override fun onLogin(token: String) {

        // Cancelling stops onFinish from later resetting the type and views of a finished
        // activity.
        with(countDownTimer) { cancel() }

        // Saved before leaving, so on a later launch checkToken finds it and goes straight home.
        UserSession.instance!!.saveToken(token)
        // Through the splash, which fetches the user's groups (vendor, doctor) before home.
        startActivity(
            Intent(
                this@LoginActivity,
                SplashActivity::class.java
            )
        )
        finish()
    }

    override fun onLoginWrongActivateCode() {

        val msg = getString(R.string.login_status_minus_1)
        errorToast(msg)
    }

    override fun onReceiveCode() {

        // Enters code-entry state: the row now submits, the phone is locked, the code field is
        // editable, and the countdown runs until its onFinish undoes the phone lock and type.
        type = TYPE_LOGIN

        val tvLogin = findViewById<TextView>(ViewIds.activity_login_tv_login)
        tvLogin.text = "ورود به Brightline"

        val llLogin = findViewById<LinearLayout>(ViewIds.activity_login_ll_login)
        llLogin.isEnabled = true

        val edtCode = findViewById<EditText>(ViewIds.activity_login_edt_code)
        edtCode.isEnabled = true

        val edtPhone = findViewById<EditText>(ViewIds.activity_login_edt_phone)
        edtPhone.isEnabled = false

        val msg = "کد فعالسازی ارسال شد"
        successToast(msg)

        // The resend button stays disabled until the countdown's onFinish enables it again.
        countDownTimer.start()
        val tvTimer = findViewById<Button>(ViewIds.activity_login_tv_timer)
        tvTimer.isEnabled = false

        val cvTimer = findViewById<MaterialCardView>(ViewIds.activity_login_cv_timer)
        cvTimer.visibility = View.VISIBLE
    }

    override fun onReceiveCodeError() {

        val msg = getString(R.string.get_code_status_minus_2)
        errorToast(msg)
    }

    override fun onError(message: String) {

        l("LoginActivity Error: $message")
    }

    // Starts in code-request mode; onReceiveCode sets it to TYPE_LOGIN, and onGetCodeClicked and
    // the timer's onFinish set it back.
    private var type: Int = TYPE_SMS_CODE

    override fun onClick(v: View?) {

        // v is compared by equality with views looked up again, and findViewById returns the same
        // instance each time, so the matching branch runs.
        when (v) {

            findViewById<LinearLayout>(ViewIds.activity_login_ll_login) -> {

                if (isConnected())
                    when (type) {
                        TYPE_SMS_CODE -> onGetCodeClicked()
                        TYPE_LOGIN -> onLoginClicked()
                    }
                else
                    noInternetConnectionDialog(this) {

                        when (type) {
                            TYPE_SMS_CODE -> onGetCodeClicked()
                            TYPE_LOGIN -> onLoginClicked()
                        }
                    }
            }

            // The timer button always asks for a new code, whatever the current type.
            findViewById<Button>(ViewIds.activity_login_tv_timer) -> {

                if (isConnected())
                    onGetCodeClicked()
                else
                    noInternetConnectionDialog(this) {

                        onGetCodeClicked()
                    }
            }
        }

    }

    private fun onGetCodeClicked() {

        val edtCode = findViewById<EditText>(ViewIds.activity_login_edt_code)
        // Clears any earlier code so that it cannot be submitted against the new request.
        edtCode.setText("")

        type = TYPE_SMS_CODE
        val edtPhone = findViewById<EditText>(ViewIds.activity_login_edt_phone)
        if (InputValidator.checkPhone(edtPhone)) {

            val edtPhone = findViewById<EditText>(ViewIds.activity_login_edt_phone)
            hideSoftKeyboard(edtPhone)
            val llLogin = findViewById<LinearLayout>(ViewIds.activity_login_ll_login)
            // Taps on the row are ignored from here until the view model calls hideProgress.
            llLogin.isEnabled = false
            viewModel.getCode(getPhoneText())
        }
    }

    private fun onLoginClicked() {

        val edtCode = findViewById<EditText>(ViewIds.activity_login_edt_code)
        // Submits only if InputValidator accepts the code; the phone comes from getPhoneText, and
        // onReceiveCode has locked that field.
        if (InputValidator.checkCode(edtCode)) {

            viewModel.login(
                getPhoneText(),
                findViewById<EditText>(ViewIds.activity_login_edt_code).text.toString().trim(),
                FcmManager.INSTANCE.getFcmToken()
            )

            // Stored as soon as the request is issued, before any answer arrives.
            UserSession.instance!!.savePhoneNumber(getPhoneText())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any non-empty result, granted or denied, re-reads the device id; an empty result asks
        // again through checkPermissions.
        if (grantResults.isNotEmpty()) {

            getDeviceID()

        } else {

            checkPermissions()
        }
    }

    private fun checkPermissions() {

        // Asks only while RECEIVE_SMS is not held; the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.RECEIVE_SMS),
                PERMISSION_REQUEST_CODE_READ_PHONE_STATE
            )
        }
    }

    private fun checkToken() {

        val token = UserSession.instance!!.token

        // Any value other than the empty string counts as a session; finish removes this screen so
        // Back does not return to it.
        if (token != "") {
            startActivity(Intent(this@LoginActivity, HomeActivity::class.java))
            finish()
        }
    }

    @SuppressLint("HardwareIds")
    private fun getDeviceID() {

        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        l("Android id is $deviceId")

        // The safe call means nothing is stored when the session instance is null.
        UserSession.instance?.saveDeviceId(deviceId)
    }

    private fun setupTimer() {

        // 60000 ms in total with a tick every 1000 ms, so the text updates about once a second.
        countDownTimer = object : CountDownTimer(60000, 1000) {

            override fun onTick(millisUntilFinished: Long) {

                // Example: millisUntilFinished 75000 gives 1 minute, formatted as "01".
                val min = String.format(
                    "%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )

                // The seconds left after whole minutes are removed: 75000 ms gives 75 − 60 = 15,
                // formatted as "15".
                val sec = String.format(
                    "%02d",

                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            millisUntilFinished
                        )
                    )
                )

                prepareTimerTextValue(min, sec)
            }


            override fun onFinish() {

                // Back to request mode: the next tap on the row asks for a new code, and the phone
                // becomes editable again.
                type = TYPE_SMS_CODE

                val edtPhone = findViewById<EditText>(ViewIds.activity_login_edt_phone)
                edtPhone.isEnabled = true
                val tvTimer = findViewById<Button>(ViewIds.activity_login_tv_timer)
                tvTimer.isEnabled = true
                val timerButton = findViewById<Button>(ViewIds.activity_login_tv_timer)
                timerButton.text = getString(R.string.count_down_timer_)

                val tvLogin = findViewById<TextView>(ViewIds.activity_login_tv_login)
                tvLogin.text = getString(R.string.get_code)

                countDownTimer.cancel()
            }
        }
    }

    private fun prepareTimerTextValue(min: String, sec: String) {

        // Substitutes the literal words "Minute" and "Second" in the resource text, for example
        // with "01" and "15".
        findViewById<Button>(ViewIds.activity_login_tv_timer).text =
            getString(R.string.count_down_timer)
                .replace("Minute", min)
                .replace("Second", sec)
    }

    private lateinit var countDownTimer: CountDownTimer

    /** Drops a leading zero from the entered number and prefixes the country code. */
    private fun getPhoneText(): String {

        // Example: " 0123 " trims to "0123" and loses its zero, giving "98123"; only one zero is
        // removed, so "00123" gives "980123".
        var number = findViewById<EditText>(ViewIds.activity_login_edt_phone).text.toString()
        number = number.trim()
        val isZero = number.substring(0, 1) == "0"
        if (isZero) number = number.substring(1)
        return "98$number"
    }

    /** LoginActivity companion object */
    companion object {

        /**
         * Sent with the RECEIVE_SMS request; onRequestPermissionsResult handles every result
         * without comparing it.
         */
        private const val PERMISSION_REQUEST_CODE_READ_PHONE_STATE = 102
        /**
         * These values are only compared with each other through type.
         */
        private const val TYPE_SMS_CODE = 1
        private const val TYPE_LOGIN = 2
    }

    // Takes a View so it can serve as a click handler; the view itself is not used.
    fun onClickPrivacy(view: View) {

        openPrivacyDialog()

    }

    fun openPrivacyDialog() {

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("[BRIGHTLINE APPLICATION PRIVACY POLICY]")
        builder.setMessage(R.string.privacy_text)


        // The positive button only shows a short toast, and AlertDialog buttons close the dialog
        // by default.
        builder.setPositiveButton(android.R.string.yes,
            DialogInterface.OnClickListener { _, _ ->
                Toast.makeText(
                    applicationContext, "مشاهده شد", Toast.LENGTH_SHORT
                ).show()
            })
        builder.show()
    }

    /** SMS Broadcast Receiver */

    private val smsBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            readActivationCodeFromSms(intent)
        }
    }

    private fun readActivationCodeFromSms(intent: Intent?) {
        // Only SMS_RECEIVED_ACTION intents are handled, and each message in the intent is checked
        // on its own.
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION == intent?.action) {
            for (smsMessage in Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                val messageBody = smsMessage.displayMessageBody

                if (checkSmsFormat(messageBody)) {

                    val smsExtracted = getSmsParts(smsMessage.displayMessageBody)

                    // The second part from getSmsParts is used as the code; it is put in the field
                    // and submitted as if the user had tapped login.
                    val smsCode = smsExtracted[1]
                    findViewById<EditText>(ViewIds.activity_login_edt_code).setText(smsCode)

                    onLoginClicked()
                }
            }
        }
    }

    fun showHideFragment(fragment: Fragment, view: View?) {
    }

    override fun onOTPTimeOut() {

        l("OTP timed out")
    }

    override fun onOTPReceived(otp: String) {

        // The OTP is shown, put in the code field, and then goes through the same validation and
        // submit path as a manual tap.
        successToast(otp)
        findViewById<EditText>(ViewIds.activity_login_edt_code).setText(otp)
        onLoginClicked()
    }

    private fun startSMSListener() {

        try {

            // A new receiver is made on each start and paired with the unregister in onStop.
            smsReceiver = MySMSBroadcastReceiver()
            val smsReceiverIntentFilter = IntentFilter()
            smsReceiverIntentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // Play services sends the broadcast from its own process: exported (required from API 34).
            if (Build.VERSION.SDK_INT >= 33) registerReceiver(smsReceiver, smsReceiverIntentFilter, RECEIVER_EXPORTED)
            else registerReceiver(smsReceiver, smsReceiverIntentFilter)

            // Asks Play services to begin listening; the listener objects only log whether that
            // started.
            val client: SmsRetrieverClient = SmsRetriever.getClient(this)
            val task: Task<Void> = client.startSmsRetriever()
            task.addOnSuccessListener(SmsStartedListener)

            task.addOnFailureListener(SmsFailedListener)

            // Passes this activity as the callback, so results arrive in onOTPReceived or
            // onOTPTimeOut.
            smsReceiver?.initOTPListener(this)

        } catch (e: Exception) {

            // If setup fails, the trace is printed and the screen carries on without automatic
            // code reading.
            e.printStackTrace()
        }
    }

    override fun showProgress() {

        findViewById<SpinKitView>(ViewIds.activity_login_pb).visibility = View.VISIBLE
    }

    override fun hideProgress() {

        findViewById<SpinKitView>(ViewIds.activity_login_pb).visibility = View.GONE
        // A request has answered: the login row, disabled while a code is asked for, works again.
        findViewById<LinearLayout>(ViewIds.activity_login_ll_login).isEnabled = true
    }
}
