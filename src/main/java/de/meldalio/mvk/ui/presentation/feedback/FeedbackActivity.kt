/*
 * Connects FeedbackViewModel to the feedback screen's views in onCreate. The entry arrives as
 * JSON, and its vote seeds both the view model's feedbackType and the adapter's selection. Taps
 * and the submit button drive the view model, while its loading, submitted and error streams drive
 * the progress bar, finish and toasts. Every subscription goes into one CompositeDisposable that
 * onDestroy disposes.
 */
package de.meldalio.mvk.ui.presentation.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.Feedback
import feedback.ui.FeedbackAdapter
import feedback.ui.FeedbackViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import resources.R

/**
 * Lets the user rate how one conversation entry was handled: the feedback options of
 * FeedbackViewModel are listed, the entry's current vote preselected, and the chosen one is sent
 * on submit; the screen closes once the vote is stored.
 */
class FeedbackActivity : AppCompatActivity() {

    companion object {
        private const val ENTRY_EXTRA = "FEEDBACK_ENTRY_EXTRA"

        /** The entry travels as a JSON string, so it needs no Parcelable support. */
        fun createIntent(context: Context, conversationEntry: ConversationEntry): Intent =
            Intent(context, FeedbackActivity::class.java)
                .putExtra(ENTRY_EXTRA, Gson().toJson(conversationEntry, ConversationEntry::class.java))
    }

    private val disposables = CompositeDisposable()
    private val adapter = FeedbackAdapter()

    /**
     * Built on first use through a factory because FeedbackViewModel takes a context; the provider
     * returns the instance it already holds for this activity, also after recreation.
     */
    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FeedbackViewModel(applicationContext) as T
        })[FeedbackViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_mvk)

        // Gson returns null for a null string, so a missing extra leaves entry null and the vote
        // falls back to NONE.
        val entry = Gson().fromJson(intent.getStringExtra(ENTRY_EXTRA), ConversationEntry::class.java)
        viewModel.conversationEntry = entry
        viewModel.feedbackType.onNext(entry?.vote ?: Feedback.NONE)

        adapter.context = this
        // Read back from the view model, so the list starts on the same vote the view model holds.
        adapter.selectedFeedback = viewModel.feedbackType.value ?: Feedback.NONE
        // A tap updates both the view model and the adapter, then redraws every row.
        adapter.onFeedbackSelected = { feedback ->
            viewModel.feedbackType.onNext(feedback)
            adapter.selectedFeedback = feedback
            adapter.notifyDataSetChanged()
        }
        adapter.replaceItems(viewModel.feedbackEntries)
        findViewById<RecyclerView>(R.id.feedbackList).apply {
            layoutManager = LinearLayoutManager(this@FeedbackActivity)
            adapter = this@FeedbackActivity.adapter
        }

        // The screen does not close here; it closes when submitted emits true.
        findViewById<Button>(R.id.btnSubmitFeedback).setOnClickListener { viewModel.provideFeedback() }

        val loading = findViewById<ProgressBar>(R.id.feedbackLoading)
        // Views are changed only on the main thread, hence observeOn before each subscribe.
        viewModel.loading
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loading.visibility = if (it) View.VISIBLE else View.GONE }
            .addTo(disposables)
        viewModel.submitted
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it) finish() }
            .addTo(disposables)
        viewModel.errorMessages
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
            .addTo(disposables)
    }

    override fun onDestroy() {
        // Disposed before super, so no stream reaches this activity's views after it is destroyed.
        disposables.dispose()
        super.onDestroy()
    }
}
