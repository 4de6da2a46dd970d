/*
 * Shows a web page in a dialog and turns links in the app's own scheme into in-app navigation.
 * newInstance packs the url and action into the arguments and onCreate reads them back.
 * onCreateView inflates the layout, and onActivityCreated, which runs after both, wires up the
 * close button and the WebView and then loads the url. The WebViewClient intercepts every link:
 * app-scheme links are split at "//" and routed to HomeActivity for product, category or profile
 * screens, or to BonusActivity, and the loading spinner is hidden once a page finishes.
 */
package app.util

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.github.ybq.android.spinkit.SpinKitView
import com.zalnorix.R
import app.db.ViewIds
import app.profile.ProfileDetailFragment
import com.zalnorix.ui.bonus.BonusActivity
import com.zalnorix.ui.home.HomeActivity

class WebDialogFragment : DialogFragment() {
    private var url: String? = null
    private var action: String? = null

    companion object {
        @JvmStatic
        fun newInstance(url: String, action: String): WebDialogFragment {
            val fragment = WebDialogFragment()
            val args = Bundle()
            args.putString("url", url)
            args.putString("action", action)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The close button only dismisses the dialog; it does not step back through the page
        // history.
        requireView().findViewById<ImageButton>(ViewIds.btnWebviewBack).apply {
            setOnClickListener {

                dismiss()

            }
        }



        requireView().findViewById<WebView>(ViewIds.webview_dialog).apply {
            // The client is set before loadUrl, so the first page load already reports to these
            // callbacks.
            webViewClient = object : WebViewClient() {
                // Links of the app's own scheme open the matching screen instead of a page
                override fun onPageStarted(view: WebView?, webUrl: String?, favicon: Bitmap?) {
                    webUrl!!.split("//").apply {
                        if (get(0).contains("com.zalnorix")) {
                            // The host activity is cast to HomeActivity, since the routing needs
                            // its openProduct, openCategory and pushFragment.
                            val nav = activity as HomeActivity
                            if (get(1).contains("product/")) {
                                try {
                                    // The dialog is dismissed before the id is parsed, so a
                                    // non-numeric id such as product/abc still closes it, and the
                                    // NumberFormatException is only printed.
                                    dismiss()
                                    nav.openProduct(get(1).split("/")[1].toLong())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (get(1).contains("category/")) {
                                try {
                                    dismiss()
                                    nav.openCategory(get(1).split("/")[1].toLong())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else if (get(1).contains("app-shop-page=")) {
                                try {
                                    // For "app-shop-page=bonus", the page name after '=' is
                                    // "bonus"; "profile" opens the profile. Other page names do
                                    // nothing.
                                    val page = get(1).split("=")[1]
                                    when (page) {
                                        "bonus" -> {
                                            // The bonus screen opens as a new activity on top
                                            // while the dialog stays open.
                                            startActivity(
                                                Intent(
                                                    requireContext(), BonusActivity::class.java
                                                )
                                            )
                                        }
                                        "profile" -> {
                                            dismiss()
                                            nav.pushFragment(ProfileDetailFragment.newInstance())
                                        }

                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // App-scheme links are routed here, since the cancelled navigation never
                    // reaches onPageStarted.
                    val link = request?.url?.toString()
                    if (link != null && link.split("//")[0].contains("com.zalnorix")) {
                        onPageStarted(view, link, null)
                    }
                    // Returning true for every request means the WebView never follows a clicked
                    // link by itself, so only the page passed to loadUrl is ever displayed.
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // This reads the fragment's root view rather than the WebView parameter, and
                    // the safe calls turn it into a no-op if that view is already gone.
                    this@WebDialogFragment.view?.findViewById<SpinKitView>(ViewIds.sk_loading)?.visibility =
                        View.GONE
                }
            }
            // Nothing is loaded when the arguments had no url.
            this@WebDialogFragment.url?.let { loadUrl(it) }
            settings.apply {
                javaScriptEnabled = true
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString("url")
            action = it.getString("action")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_web_view, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This is set in onStart, once the dialog window exists, so the dialog spans the full
        // width while its height follows the content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

    }
}
