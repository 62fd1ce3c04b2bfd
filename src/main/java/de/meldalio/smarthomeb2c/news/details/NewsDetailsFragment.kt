/*
 * Shows one news item passed in as an argument: toolbar, headline, HTML-formatted text, one of two
 * images and an optional link button. onCreateView gets the view model, binds the item, then
 * observes link events. A button tap hands the link to the view model, and the event that comes
 * back opens either a titled web view activity or a browser intent.
 */
package de.meldalio.smarthomeb2c.news.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringIds

class NewsDetailsFragment : BaseFragment() {

	@Inject
	lateinit var viewModelFactory: ViewModelFactory<NewsDetailsViewModel>
	private lateinit var viewModel: NewsDetailsViewModel

	companion object {

		fun newInstance(newsDetails: NewsDetails): NewsDetailsFragment {
			val bundle = Bundle()
			bundle.putParcelable("newsDetails", newsDetails)
			return NewsDetailsFragment().apply { arguments = bundle }
		}
	}

	private fun observeLinkEvents() {
		// A value already held when the observer is added belongs to an earlier view and is skipped.
		var stale: Any? = viewModel.events.value
		viewModel.events.observe(viewLifecycleOwner) { params ->
			if (params === stale) {
				stale = null
				return@observe
			}
			// Cleared after the first delivery either way, so only the initial replay can be
			// skipped.
			stale = null
			if (params.isUseWebView) {
				// A titleId of 0 marks a link with no title and gives an empty title.
				val webviewTitle: String = if (params.titleId != 0) {
					requireActivity().getString(params.titleId)
				} else ""
				val intent = WebviewActivity.createTitledIntent(activity, webviewTitle, params.url)
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
				requireActivity().startActivity(intent)
			} else {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse(params.url))
				startActivity(intent)
			}
		}
	}

	private fun bindDetails(view: View, newsDetails: NewsDetails?) {

		val toolbar = view.findViewById<Toolbar>(ResourceIds.toolbar)
		toolbar.findViewById<TextView>(ResourceIds.toolbarTitle).setText(StringIds.newsTitle)
		toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

		// With no detail text only the toolbar is set; the images, headline and button stay as the
		// layout defines them.
		newsDetails?.detailText?.let {
			// The two characters backslash and n become a line break, so text stored as a,
			// backslash, n, b shows as two lines.
			val formattedDetailsText = HtmlCompat.fromHtml(
				"<p>" + it.replace("\\n", "<br/>") + "</p>",
				HtmlCompat.FROM_HTML_MODE_COMPACT
			)

			val imageView = view.findViewById<ImageView>(ResourceIds.newsImage)
			val largeImageView = view.findViewById<ImageView>(ResourceIds.newsLargeImage)

			// The large image replaces the regular one whenever it is set
			if (newsDetails.largeImageUrl == null || newsDetails.largeImageUrl == "null") {
				largeImageView.visibility = View.GONE
				imageView.visibility = View.VISIBLE
				Picasso.get().load(newsDetails.imageUrl).into(imageView)
			} else {
				largeImageView.visibility = View.VISIBLE
				imageView.visibility = View.GONE
				Picasso.get().load(newsDetails.largeImageUrl).into(largeImageView)
			}

			view.findViewById<TextView>(ResourceIds.newsHeadline).text = newsDetails.headline
			view.findViewById<TextView>(ResourceIds.newsDetailText).text = formattedDetailsText

			val link: Button = view.findViewById(ResourceIds.externalLinkButton)
			// Without a valid link and a description the button is hidden; otherwise a tap posts
			// an event handled in observeLinkEvents.
			if (!viewModel.isLinkAvailable(newsDetails.externalLink, newsDetails.externalLinkDescription)) {
				link.visibility = View.GONE
			} else {
				link.text = newsDetails.externalLinkDescription
				link.setOnClickListener { viewModel.handleUrl(newsDetails.externalLink) }
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		AndroidSupportInjection.inject(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(LayoutIds.fragment_news_details, container, false)
		// Scoped to this fragment, so the view model and its last event outlive a recreated view.
		viewModel = ViewModelProvider(this, viewModelFactory).get(NewsDetailsViewModel::class.java)

		(arguments?.getParcelable("newsDetails") as NewsDetails?).let {
			bindDetails(view, it)
		}

		observeLinkEvents()

		return view
	}

}
