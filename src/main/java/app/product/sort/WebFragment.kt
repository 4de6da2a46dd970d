/*
 * Shows one web page in a WebView, with a title view and a back button. newInstance puts the URL
 * in the fragment arguments, and onViewCreated reads it back, turns on JavaScript and loads the
 * page. Link taps go through a WebViewClient, which offers some links to an outside app and keeps
 * all the others in the WebView. The back button hands off to the hosting activity's back
 * handling.
 */
package app.product.sort

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.core.logError
import com.zalnorix.R

class WebFragment : Fragment() {

    private lateinit var webView: WebView
    private lateinit var txt_title:TextView
    private lateinit var iv_back:AppCompatImageView
    private lateinit var url:String

    companion object {
        /**
         * The URL goes in the arguments bundle, not a field, so the fragment manager can rebuild
         * the fragment on the same page.
         */
        fun newInstance(url: String): app.product.sort.WebFragment {
            val fragment = app.product.sort.WebFragment()
            val bundle = Bundle()
            bundle.putString("URL", url)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(R.id.fragmentAboutUs_webview)
        txt_title=view.findViewById(R.id.txt_title)
        iv_back  =view.findViewById(R.id.fragmentAboutUs_iv_back)
        // Reads the value that newInstance stored under the same "URL" key.
        url= arguments?.getString("URL","")!!


        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        logError("load this url ${url}")
        webView.loadUrl(url)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // Returning true stops the WebView from loading the link, and returning false lets it
            // load the link itself. The match is a plain substring test on the whole URL, so the
            // text can appear anywhere in it, including the query.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {
                // Telegram, Instagram and app links are handed to an external app when one can open them
                if (url.contains("t.me") || url.contains("instagram") || url.contains("com.zalnorix") ) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing component and selector means the intent is resolved only by its
                    // action, data and browsable category.
                    intent.component = null
                    intent.selector = null
                    try {
                        startActivity(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        logError("no app for this url ${url}")
                    }
                }
                logError("load this url ${url}")
                return false
            }
        }

        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }

        })
    }
}
