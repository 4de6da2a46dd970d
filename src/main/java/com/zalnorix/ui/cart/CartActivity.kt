package com.zalnorix.ui.cart

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.cart.checkout.ProfileFragment
import com.zalnorix.R

/**
 * The checkout steps, opened from the cart: profile, shipping, summary and payment, each one a
 * fragment in activityCart_fl_container under the step bar, each added to the back stack by the
 * step before it.
 */
class CartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        findViewById<View>(R.id.activityCart_tb_iconBack).setOnClickListener { onBackPressed() }
        // A recreated activity gets its steps back from the fragment manager.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction()
                .replace(R.id.activityCart_fl_container, ProfileFragment.newInstance())
                .commit()
    }
}
