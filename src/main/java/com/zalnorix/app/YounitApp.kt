/*
 * Sets up process-wide state when the app starts. attachBaseContext wraps the base context with
 * the locale from LocaleManager before anything else runs, and onConfigurationChanged applies that
 * locale again after configuration changes. onCreate first publishes the instance through the
 * companion. It then initializes, in this order, Firebase and FCM, the default font, the
 * downloader, ObjectBox, and Fresco with a disk cache in the cache directory. Finally it creates a
 * notification channel and configures the upload service.
 */
package com.zalnorix.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.firebase.FirebaseApp
import com.zalnorix.R
import app.core.FontManager
import app.core.ObjectBoxManager
import app.util.FcmManager
import app.util.locale.LocaleManager

import net.gotev.uploadservice.UploadServiceConfig

import java.io.File

class YounitApp : MultiDexApplication() {
    companion object {
        @JvmField
        var instance: YounitApp? = null
        /**
         * This is kept so that onConfigurationChanged can reapply the locale chosen in
         * attachBaseContext; it is null before attachBaseContext.
         */
        private var localeManager: LocaleManager? = null

        @Synchronized
        fun getInstance(): YounitApp? {
            return instance
        }

        fun setInstance(mInstance: YounitApp?) {
            instance = mInstance
        }
    }
    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "NimbraApp Channel"
            val descriptionText = "500"
            val importance = NotificationManager.IMPORTANCE_LOW
            // NotificationChannel takes the id first, so descriptionText becomes the channel id
            // and name the title shown to the user. IMPORTANCE_LOW posts without sound.
            val channel = NotificationChannel(descriptionText, name, importance)
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
    override fun attachBaseContext(base: Context?) {
        // The locale is applied to the context before super stores it as the base, so resources
        // resolve in that locale from the start.
        localeManager = LocaleManager(base)
        super.attachBaseContext(localeManager?.setLocale(base))
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change can reset the locale, so it is set again on the application
        // context.
        localeManager?.setLocale(this)
    }

    override fun onCreate() {
        super.onCreate()
        // getInstance returns null until this assignment.
        instance = this

        // FirebaseInitProvider has usually done this already; a host that starts no content
        // providers (Robolectric) has not, and this returns the existing app when it has.
        FirebaseApp.initializeApp(this)
        FcmManager.INSTANCE.fetchFcmToken()
        FcmManager.INSTANCE.getTopicFcm()

        FontManager.INSTANCE.setDefaultFont(
            ResourcesCompat.getFont(
                this,
                R.font.iran_sans_light
            )
        )
        // The downloader is given the application context and is built with its database enabled.
        PRDownloader.initialize(
            applicationContext,
            PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build()
        )
        ObjectBoxManager.INSTANCE.init()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The app always uses the light theme, whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Fresco asks this supplier for the base directory, so the disk cache lives in a folder
        // named Nimbra inside the app's cache directory.
        val supplier: () -> File = { this@YounitApp.applicationContext.cacheDir }

        val diskCacheConfig = DiskCacheConfig
            .newBuilder(this)
            .setBaseDirectoryName("Nimbra")
            .setBaseDirectoryPathSupplier(supplier)
            .build()


        Fresco.initialize(
            this, ImagePipelineConfig
                .newBuilder(this)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDiskCacheEnabled(true)
                .build()
        )
        createNotificationChannel()
        // The second argument is the same string used as the channel id in
        // createNotificationChannel, which has just run.
        UploadServiceConfig.initialize(this, "500", false)
    }
}
