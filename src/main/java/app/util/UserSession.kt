/*
 * Reads and writes the user's session values in a private preferences file named user_session,
 * through one UserSession per application instance. Each property reads its key again on every
 * access. Each save starts its own edit and applies it, so readers see the value at once while the
 * disk write happens in the background. getInstance and the instance and sharedPreferences
 * properties all give null before the application object exists.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import com.zalnorix.app.YounitApp

/**
 * The signed-in user's session and the server settings kept between runs, in one
 * SharedPreferences file. Strings read as "" and numbers as 0 until saved.
 */
class UserSession private constructor(private val preferences: SharedPreferences) {

    companion object {
        private const val PREFERENCES_NAME = "user_session"
        private var session: UserSession? = null
        private var sessionApp: YounitApp? = null

        /**
         * The session over the application's preferences, made on first use for each application
         * instance; null before the application exists.
         */
        @Synchronized
        fun getInstance(): UserSession? {
            val app = YounitApp.getInstance() ?: return null
            // A different application instance gets a fresh session over its own preferences, not
            // the one cached for the old instance.
            if (session == null || sessionApp !== app) {
                session = UserSession(app.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))
                sessionApp = app
            }
            return session
        }

        /**
         * On the JVM this property's getter would be named getInstance(), clashing with the
         * function above; Java sees it as instance().
         */
        @get:JvmName("instance")
        val instance: UserSession?
            get() = getInstance()

        val sharedPreferences: SharedPreferences?
            get() = getInstance()?.preferences
    }

    /**
     * getString returns the given default when the key is absent, so the !! holds for an unsaved
     * token, device id or phone number.
     */
    val token: String get() = preferences.getString("token", "")!!
    val deviceId: String get() = preferences.getString("device_id", "")!!
    val phoneNumber: String get() = preferences.getString("phone_number", "")!!
    val baseProvince: Long get() = preferences.getLong("base_province", 0)
    val minOrder: Int get() = preferences.getInt("min_order", 0)
    val shippingActive: Int get() = preferences.getInt("shipping_active", 0)
    val webViewUrl: String? get() = preferences.getString("web_view_url", null)
    val categoryVersion: Long get() = preferences.getLong("category_version", 0)
    val featuredProductVersion: Long get() = preferences.getLong("featured_product_version", 0)
    val vendorNumber: String? get() = preferences.getString("vendor_number", null)
    val vendorWebPage: String? get() = preferences.getString("vendor_web_page", null)

    fun getMainPageCategories(): String? = preferences.getString("main_page_categories", null)

    fun saveToken(token: String) = preferences.edit().putString("token", token).apply()
    fun saveDeviceId(deviceId: String) = preferences.edit().putString("device_id", deviceId).apply()
    fun savePhoneNumber(phone: String) = preferences.edit().putString("phone_number", phone).apply()
    fun saveBaseProvince(id: Long) = preferences.edit().putLong("base_province", id).apply()
    fun saveMinOrder(minOrder: Int) = preferences.edit().putInt("min_order", minOrder).apply()
    fun saveShippingActive(active: Int) = preferences.edit().putInt("shipping_active", active).apply()
    fun saveWebViewUrl(url: String?) = preferences.edit().putString("web_view_url", url).apply()
    fun saveCategoryVersion(version: Long) = preferences.edit().putLong("category_version", version).apply()
    fun saveFeaturedProductVersion(version: Long) =
        preferences.edit().putLong("featured_product_version", version).apply()
    fun saveVendorNumber(number: String?) = preferences.edit().putString("vendor_number", number).apply()
    fun saveVendorWebPage(url: String?) = preferences.edit().putString("vendor_web_page", url).apply()
    fun saveMainPageCategories(ids: String?) = preferences.edit().putString("main_page_categories", ids).apply()

    /**
     * Takes the raw key, such as "token" or "web_view_url"; after removal the matching property
     * reads its default again.
     */
    fun clearKey(key: String) = preferences.edit().remove(key).apply()
}
