@file:JvmName("NetworkUtilsKt")
package app.util

import android.content.Context
import android.net.ConnectivityManager
import com.zalnorix.app.YounitApp

/**
 * True only if some network of type WIFI or MOBILE reports connected. Other types are ignored.
 */
fun isConnected() : Boolean {
    var connected = false
    var mobile = false
    var wifi = false
    try {
        val cm =
            YounitApp.instance?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.allNetworkInfo.also {
            for (ni in it) {
                if (ni.typeName.equals("WIFI", ignoreCase = true))
                    if (ni.isConnected) wifi = true
                if (ni.typeName.equals("MOBILE", ignoreCase = true))
                    if (ni.isConnected) mobile = true
            }
            if (mobile || wifi) connected = true
        }
        return connected
    } catch (e: Exception) {
        if (mobile || wifi) connected = true
        return connected
    }
}
