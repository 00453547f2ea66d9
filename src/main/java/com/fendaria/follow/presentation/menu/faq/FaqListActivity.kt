/*
 * Fetches FAQ links from a help-portal service when created and lists their titles in a
 * RecyclerView. The activity requires webViewTitle (Int) and webViewUrl (String) extras. The
 * Retrofit response is copied into FaqItem objects held in items, then handed to FaqAdapter, whose
 * view holders open WebViewActivity on tap unless the device is offline. A spinner stays visible
 * until a non-empty list arrives; a failed call shows a dialog only when the device is offline.
 * Back always returns to HelpActivity.
 */
package com.fendaria.follow.presentation.menu.faq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendaria.WebAPI.legal.LegalAgreementPresenter
import com.fendaria.common.service.internal.model.ShareServiceFactory
import com.fendaria.follow.R
import com.fendaria.follow.presentation.BaseActivity
import com.fendaria.follow.presentation.menu.HelpActivity
import com.fendaria.follow.presentation.menu.WebViewActivity
import com.fendaria.follow.presentation.utils.ConnectivityHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FaqListActivity : BaseActivity() {
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var faqRecyclerView: RecyclerView
    private lateinit var webViewUrl: String
    private var progressBarColor: Int = 0

    /**
     * Built once per activity instance; the base URL goes through ShareServiceFactory.resolve, and
     * Gson maps the JSON body to FaqResponse.
     */
    private val faqService = Retrofit.Builder()
        .baseUrl(ShareServiceFactory.resolve("https://www.help-portal.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FaqService::class.java)
    private val adapter = FaqAdapter()

    /**
     * Filled by onResponse; the adapter copies it, but getItemCount reads this list directly.
     */
    private val items = ArrayList<FaqItem>()

    override fun getBaseScreenName(): String = "Help Menu - " + getString(R.string.about_menu_faqs_title)


    init {
        items.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.faq_list_activity)

        faqRecyclerView = findViewById(R.id.faqRecyclerView)

        layoutManager = LinearLayoutManager(this)
        faqRecyclerView.layoutManager = layoutManager

        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar

        val intent = intent
        // Throws if the extras are missing or webViewTitle is not an Int, so every caller must
        // supply it.
        val webViewTitle = intent.extras!!.get("webViewTitle") as Int
        LegalAgreementPresenter.setupActionBarDefaults(actionBar, webViewTitle)

        webViewUrl = intent.extras!!.get("webViewUrl") as String

        progressBarColor = ContextCompat.getColor(this, R.color.settingProgressBar)

        val progressBarView = findViewById<ProgressBar>(R.id.progressBar)
        progressBarView.visibility = View.VISIBLE
        val drawable = findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable
        // SRC_IN tints the indeterminate spinner with the loaded color while keeping its shape.
        drawable.colorFilter = PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN)

        val call = faqService.fetchFaqs()

        // enqueue runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread.
        call.enqueue(object : Callback<FaqResponse> {
            override fun onResponse(call: Call<FaqResponse>, response: Response<FaqResponse>) {

                // body() is null for non-2xx responses; a null or empty list leaves the spinner
                // showing and no adapter attached.
                val faqs = response.body() ?.get()
                if (faqs != null && !faqs.isEmpty()) {
                    for (i in faqs.indices) {
                        val faqItem = FaqItem(faqs[i].title, faqs[i].webViewUrl)
                        // Because items starts empty, inserting at index i appends in order; for
                        // three FAQs they land at positions 0, 1 and 2.
                        items.add(i, faqItem)
                    }
                    // The adapter is filled before it is attached, so the first layout already has
                    // the rows.
                    adapter.setItems(items)
                    faqRecyclerView.adapter = adapter
                    hideProgressBar()
                }
            }
                 // Only the offline case gets a dialog; any other failure leaves the spinner
                 // running.
                 override fun onFailure(call: Call<FaqResponse>, t: Throwable) {
                   showLoadError()
                }
            })
    }


    /**
     * Keeps the parent's context to start WebViewActivity; launchWebView casts it to Activity for
     * the transition.
     */
    class FaqViewHolder(private val context: Context, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.faqTitle)

        fun bind(item: FaqItem) {
            titleView.text = item.title

            // Each row opens its own URL, with the FAQ title and FAQ web-view layout passed as
            // resource ids.
            itemView.setOnClickListener {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("webViewUrl", item.url)
                intent.putExtra("webViewTitle", R.string.about_menu_faqs_title)
                intent.putExtra("contentViewId", R.layout.faq_web_view_activity)
                launchWebView(this, context, intent)

            }
        }

        companion object {
           /**
            * When offline, it shows the no-internet dialog and starts nothing. Otherwise it adds
            * from_faq and opens the page with a forward slide.
            */
           private fun launchWebView(viewHolder: FaqViewHolder, context: Context, intent: Intent) {
                if (ConnectivityHelper.isOffline(context)) {
                    ConnectivityHelper.showNoInternetDialog(
                        context,
                        ContextCompat.getColor(
                            context,
                            R.color.buttonTextEnabled
                        )
                    )
                } else {
                    intent.putExtra("from_faq", true)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }
        }
    }

    /**
     * Inner class, so it can read the activity's items for the count.
     */
    inner class FaqAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val activity: FaqListActivity = this@FaqListActivity
        private val items = mutableListOf<FaqItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.faq_recycler_view_item, parent, false)
            return FaqViewHolder(parent.context, view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            // onCreateViewHolder only creates FaqViewHolder, so this cast holds.
            val viewHolder = holder as FaqViewHolder
            viewHolder.bind(item)
        }

        override fun getItemCount(): Int {
            // Counts the activity's list rather than this copy; the two match after onResponse
            // calls setItems(items).
            return activity.items.size
        }

        /**
         * Replaces the contents without notifying observers; onResponse attaches the adapter
         * afterward so the rows are laid out.
         */
        fun setItems(items: List<FaqItem>) {
            this.items.clear()
            this.items.addAll(items)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Starts HelpActivity explicitly with a backward slide instead of popping the stack.
     */
    override fun onBackPressed() {
        val intent = Intent(this, HelpActivity::class.java)
        startActivity(intent)
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    private fun showLoadError() {
        if (ConnectivityHelper.isOffline(this)) {
            ConnectivityHelper.showNoInternetDialog(this, ContextCompat.getColor(this, R.color.buttonTextEnabled))
        }
    }

    private fun hideProgressBar() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE
    }

}
