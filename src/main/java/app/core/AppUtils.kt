/*
 * Holds app-wide helpers for price discounts, SMS text, dp conversion, styled toasts, fade
 * animations, keyboard, logging, status bar and two blocking dialogs. Many of them reach resources
 * and system services through YounitApp.instance instead of taking a Context. Screen width is
 * measured once and kept in the mutable top-level WIDTH, which the toasts use to cap message
 * width.
 */
package app.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ui.alertdialog.AlertDialogConfig
import app.ui.alertdialog.AlertDialogListener
import app.ui.alertdialog.CustomAlertDialog
import app.util.isConnected
import com.zalnorix.R
import com.zalnorix.app.YounitApp
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil

@Suppress("unused")
/**
 * ##  maybe you forget use this function:
 * calculateDiscountPercent
 * hideSoftKeyboard
 * fadeInAnim
 * fadeOutAnim
 * l
 * getString
 * successToast : Green Toast
 * errorToast : Red Toast
 * screenWidth
 */
const val TAG = "Kestrel"
/**
 * Cache for screenWidth(), where -1 means the width has not been measured yet. It is a public var,
 * so setting it back to -1 forces a new lookup.
 */
var WIDTH = -1

/**
 * Each step is rounded to two decimals, and the final discount is rounded up. The result is 0 when
 * oldPrice is 0, which avoids dividing by zero, and at least 1 otherwise. For example, 1000 to 850
 * gives a ratio of 0.85, and 1 - 0.85f is 14.999998 after multiplying by 100; formatting turns
 * that into 15, and the ceiling gives 15.
 */
fun calculateDiscountPercent(oldPrice: Long, newPrice: Long): Int {
    // Latin digits and a dot, which toFloat() reads back, whatever the default locale (fa).
    val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
    if (oldPrice != 0L) {
        val oldValue = df.format(oldPrice).toFloat()
        val newValue = df.format(newPrice).toFloat()
        // Rounding the ratio drives very small discounts to zero. For example, 1000 to 999 gives
        // 0.999, which formats to 1, so the discount becomes 0.
        val ratio = df.format(newValue / oldValue).toFloat()
        val discount = df.format((1 - ratio) * 100).toFloat()
        // Any result under 1 is reported as 1. That includes the negative value produced when
        // newPrice is higher than oldPrice.
        if (ceil(df.format(discount).toFloat()).toInt() < 1)
            return 1
        return ceil(df.format(discount).toFloat()).toInt()
    }
    return 0
}

/**
 * A plain substring test, true only when the fixed Persian phrase appears anywhere in the message.
 */
fun checkSmsFormat(sms: String): Boolean {
    if (sms.contains("کد فعالساز")) {
        return true
    }
    return false
}

/**
 * Scales by the device's display density and truncates toward zero. For example, 10 dp at density
 * 2.625 gives 26.25, which is returned as 26.
 */
fun convertDpToPx(context: Context, dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

/**
 * Builds the toast view in code. A LinearLayout gets a rounded GradientDrawable with bgColor at
 * both ends, so the background is solid. It holds a centered white TextView in the app font,
 * limited to screen width minus 110 px, and the toast shows briefly 100 px above the bottom.
 */
private fun customToast(message: String, bgColor: Int) {
    val bg = LinearLayout(YounitApp.instance)
    bg.setBackgroundColor(bgColor)
    val txtMsg = TextView(YounitApp.instance)
    txtMsg.setTextColor(Color.RED)
    txtMsg.textSize = 13f
    txtMsg.gravity = Gravity.CENTER_VERTICAL
    txtMsg.text = message
    txtMsg.gravity = Gravity.CENTER
    txtMsg.maxWidth = screenWidth() - 110
    txtMsg.setTextColor(Color.WHITE)
    txtMsg.typeface = FontManager.font
    bg.addView(txtMsg)
    bg.setPadding(35, 25, 35, 25)
    val gd = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(bgColor, bgColor)
    )
    gd.cornerRadius = 16f
    bg.background = gd
    val toast = Toast(YounitApp.instance)
    toast.view = bg
    toast.setGravity(Gravity.BOTTOM, 0, 100)
    toast.duration = Toast.LENGTH_SHORT
    toast.show()
}

fun errorToast(msg: String) {
    customToast(msg, getColor(R.color.bg_toast_error))
}

@SuppressLint("ResourceType")
fun fadeInAnim(view: View) {
    val anim: Animation = AnimationUtils.loadAnimation(
        YounitApp.instance,
        android.R.anim.fade_in
    )
    anim.duration = 500
    anim.fillAfter = true
    view.startAnimation(anim)
}

@SuppressLint("ResourceType")
fun fadeOutAnim(view: View) {
    val anim: Animation = AnimationUtils.loadAnimation(
        YounitApp.instance,
        android.R.anim.fade_out
    )
    anim.duration = 500
    anim.fillAfter = true
    view.startAnimation(anim)
}

/**
 * Uses ContextCompat.getColor from API 23 and Resources.getColor below that. Both paths throw if
 * the app instance is null.
 */
fun getColor(color: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        ContextCompat.getColor(YounitApp.instance!!, color)
    else YounitApp.instance!!.resources.getColor(color)
}

/**
 * Splits on newlines and drops trailing empty entries. For example, "a\nb\n\n" gives [a, b], an
 * empty line in the middle is kept, and an empty string gives an empty array.
 */
fun getSmsParts(sms: String): Array<String> {
    return sms.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
}

fun getString(@StringRes res: Int): String {
    return YounitApp.instance!!.getString(res)
}

fun hideSoftKeyboard(editText: EditText) {
    val imm = YounitApp.instance!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the EditText's window token, so the call targets the window that view is attached to.
    imm.hideSoftInputFromWindow(editText.windowToken, 0)
}

/**
 * Log special log for app
 */
fun l(message: String) {
    // Logs at error level, the same as logError.
    Log.e(TAG, message)
}

/**
 * Logs an error under TAG.
 */
fun logError(message: String) {
    Log.e(TAG, message)
}

fun loginUserCheckDialog(context: Context, finishConfirm: () -> Unit, goToLogin: () -> Unit) {
    val config = AlertDialogConfig().apply {
        setBarColor(R.color.alertDialog_default_barColor)
        setTitleIcon(R.drawable.ic_warning)
        setTitle("خطا در ورود")
        setBody("حساب کاربری شما در دستگاه دیگری فعال شده است. برای انتقال مجدد حساب کاربری به این دستگاه روی ورود مجدد کلیک کنید.")
        setPositive("ورود مجدد")
        setNegative("خروج")
        setPositiveShow(true)
        setNegativeShow(true)
    }
    val dialog = CustomAlertDialog(context, config).apply {
        config.setAlertDialogListener(object : AlertDialogListener {
            override fun onPositiveClick() {
                goToLogin.invoke()
            }

            override fun onNegativeClick() {
                finishConfirm.invoke()
            }
        })
    }
    // Not cancelable, so the back key and outside taps cannot close it. Positive runs goToLogin,
    // and negative runs finishConfirm.
    dialog.setCancelable(false)
    dialog.show()
}

fun noInternetConnectionDialog(context: Context,requestAgain: () -> Unit){
    val config= AlertDialogConfig().apply {
        setBarColor(R.color.alertDialog_default_barColor)
        setTitleIcon(R.drawable.ic_portable_wifi_off_black_24dp)
        setTitle("خطا در اینترنت")
        setBody("داده یا وای فای تلفن همراه خود را بررسی کنید")
        setPositive("تلاش مجدد")
        setNegative("تنظیمات")
        setPositiveShow(true)
        setNegativeShow(true)
    }
    val dialog=CustomAlertDialog(context,config).apply {
        config.setAlertDialogListener(object : AlertDialogListener {
            override fun onPositiveClick() {
                // Retry runs requestAgain and dismisses only when isConnected() reports a
                // connection; otherwise this handler leaves the dialog open.
                if (isConnected()){
                    requestAgain()
                    // Inside the object expression, plain this is the listener, so this@apply
                    // names the CustomAlertDialog.
                    this@apply.dismiss()
                }
            }

            override fun onNegativeClick() {
                val intent= Intent(Settings.ACTION_WIFI_SETTINGS)
                // No FLAG_ACTIVITY_NEW_TASK is set, so context needs to be an Activity for this
                // launch.
                context.startActivity(intent)
            }
        })
    }
    dialog.setCancelable(false)
    dialog.show()

}

/**
 * Get width of device screen
 */
fun screenWidth(): Int {
    // The first call reads the pixel width and caches it. Later calls return the cached value even
    // after an orientation change. The !! throws if the app instance or its resources are null.
    if (WIDTH == -1) {
        WIDTH =
            YounitApp.instance?.resources?.displayMetrics!!.widthPixels
    }
    return WIDTH
}

fun setLightStatusBar(activity: Activity) {
    // Only on API 23 and above: adds the light-status-bar flag while keeping the existing UI
    // flags, so icons draw dark, and sets a light gray bar. Older versions are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decor = activity.window.decorView
        var flags = decor.systemUiVisibility
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity.window.decorView.systemUiVisibility = flags
        activity.window.statusBarColor = Color.parseColor("#eeeeee")
    }
}

fun successToast(msg: String) {
    // Same toast as errorToast, with only the background color resource changed.
    customToast(msg, getColor(R.color.bg_toast_success))
}
