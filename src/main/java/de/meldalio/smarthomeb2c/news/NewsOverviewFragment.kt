/*
 * Shows a news screen whose body is a CardFragment in a child container, under a header whose
 * navigation icon acts as Back. The use case is injected in onCreate so it is ready when
 * onViewCreated builds the header, adds the card fragment and starts observing newsChanged. When
 * that signal reports true, the child back stack is popped, a fresh card fragment replaces the old
 * one and the use case's reset method is called.
 */
package de.meldalio.smarthomeb2c.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ContentFrameBinding
import com.moengage.cards.ui.CardFragment
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import javax.inject.Inject
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringIds
import app.news.NewsUseCase

class NewsOverviewFragment : BaseFragment() {

	@Inject
	lateinit var newsUseCase: NewsUseCase

	companion object {

		fun newInstance(): NewsOverviewFragment {
			return NewsOverviewFragment()
		}
	}

	private fun observeNewsState() {
		// Tied to the view's lifecycle, so the observer goes away with the view; false values are
		// ignored.
		newsUseCase.newsChanged().observe(viewLifecycleOwner) { newsRead ->
			if (newsRead) {
				childFragmentManager.popBackStack()
				addCardFragment()
				newsUseCase.resetNewsChanged()
			}
		}
	}

	private fun setUpToolbar(binding: ContentFrameBinding) = binding.run {
		addCardFragment()
		header.titleText.setText(StringIds.newsTitle)
		header.root.setNavigationOnClickListener { requireActivity().onBackPressed() }
	}

	private fun addCardFragment() {
		childFragmentManager
			.beginTransaction()
			.replace(ResourceIds.cardContainer, CardFragment(), "mo_engage_card_fragment")
			.commit()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		BraderoApplication.getInstance().appComponent.injectNewsOverviewFragment(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(LayoutIds.fragment_news_overview, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setUpToolbar(ContentFrameBinding.bind(view))
		observeNewsState()
	}
}
