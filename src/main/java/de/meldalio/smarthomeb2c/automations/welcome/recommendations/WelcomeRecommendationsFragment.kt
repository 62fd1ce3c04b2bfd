/*
 * Shows a list of automation recommendations in a welcome flow, driven by state that the view
 * model publishes. onCreate gets the view model, observes its state and passes on an optional
 * deep-link string. handleState then switches view visibility or opens dialogs for each screen
 * state. Item selections from the adapter go back to the view model, and a bus event for newly
 * paired devices triggers a reload. Injection in onAttach must come before onCreate uses the
 * factory, and the binding exists only between onCreateView and onDestroyView.
 */
package de.meldalio.smarthomeb2c.automations.welcome.recommendations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ErrorConsumer
import app.injection.welcome.SuccessState
import com.squareup.otto.Subscribe
import app.resources.ResourceIds2
import app.ui.binding.BaseDetailBinding
import app.welcome.ScreenState
import app.welcome.WelcomeRecommendationsState
import app.welcome.WelcomeRecommendationsViewModel
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation
import de.meldalio.smarthome.android.event.success.GetRoomListNewPairedSuccessEvent
import de.meldalio.smarthomeb2c.automations.welcome.success.WelcomeRecommendationSuccessFragment
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener
import de.meldalio.smarthomeb2c.commons.util.DialogPresenter
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import recommendation.RecommendationComponentMapper
import automations.recommendations.RecommendationAdapter

class WelcomeRecommendationsFragment : BaseFragment(), BackKeyListener {

  @Inject
  lateinit var recommendationsUtils: RecommendationComponentMapper

  @Inject
  lateinit var viewModelFactory: ViewModelFactory<WelcomeRecommendationsViewModel>

  @Inject
  lateinit var dialogUtils: DialogPresenter

  @Inject
  lateinit var dialogHelper: DialogHelper

  @Inject
  lateinit var layoutConfiguration: LayoutConfiguration

  @Inject
  lateinit var bus: Bus

  /**
   * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
   */
  private val binding: BaseDetailBinding
    get() = _binding!!

  private var _binding: BaseDetailBinding? = null


  private lateinit var viewModel: WelcomeRecommendationsViewModel

  private lateinit var recommendationAdapter: RecommendationAdapter

  private val disposables = CompositeDisposable()

  override fun onBackKeyPressed() {
    dialogHelper.dismissDialog()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val homeComponent = BraderoApplication.getInstance().homeComponent
    // Fills the @Inject fields here so viewModelFactory and the rest are ready when onCreate runs.
    homeComponent.injectWelcomeRecommendations(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel =
      ViewModelProvider(this, viewModelFactory)[WelcomeRecommendationsViewModel::class.java]
    viewModel.getState().observe(this, Observer {
      handleState(
          it
      )
    })
    // Lets the view model read its files from the app assets.
    viewModel.setAssetProvider {
      resources.assets.open(
          it
      )
    }
    // With no arguments nothing is applied. With arguments but no deep-link key, getString returns
    // the empty default, so applyDeepLink still runs with "".
    arguments?.getString(ARG_DEEP_LINK, "")?.let { viewModel.applyDeepLink(it) }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = BaseDetailBinding.inflate(
        inflater, container, false
    )
    binding.setViewModel(viewModel)
    // Gives the layout's data bindings a lifecycle so observable values from the view model update
    // the views.
    binding.lifecycleOwner = this

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Selection subscriptions belong to the view's adapter, so they end with the view.
    disposables.clear()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Selection subscriptions are cleared with each view; the container itself ends here.
    disposables.dispose()
  }

  override fun onPause() {
    // The bus is registered only between onResume and onPause, so pairing events posted while
    // paused never reach this fragment.
    bus.unregister(this)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    bus.register(this)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setupEmptyView()
    setupRecyclerView()
  }

  @Subscribe
  fun subscribeToNewDevicesPaired(event: GetRoomListNewPairedSuccessEvent) {
    // Reloads the screen so recommendations reflect the newly paired devices; the result comes
    // back through the observed state.
    viewModel.loadScreen()
  }

  private fun handleState(state: WelcomeRecommendationsState) {
    // Each state sets visibility directly, so every branch must hide or show the loading indicator
    // itself.
    when (state.screenState) {
      is ScreenState.ContentState -> showRecommendations(state.recommendations)
      is ScreenState.EmptyState -> showSuccessDialog()
      is ScreenState.ErrorState -> showDialog()
      is ScreenState.SelectedState -> showRecommendationDialog(state.recommendationToShow)
      is ScreenState.LoadingState -> showProgress()
    }
  }

  /**
   * Hides all content views so only the loading indicator is visible.
   */
  private fun showProgress() {
    binding.run {
      recommendationdescription.visibility = View.GONE
      headerBackgroundImage.visibility = View.GONE
      banner.visibility = View.GONE
      recommendationList.visibility = View.GONE
      loading.visibility = View.VISIBLE
    }
  }

  private fun showDialog() {
    // For ErrorState this only dismisses whatever dialog the helper holds; no error content is
    // shown here.
    dialogHelper.dismissDialog()
  }

  private fun showRecommendationDialog(recommendationToShow: String) {
    binding.loading.visibility = View.GONE
    // An empty string means no recommendation is selected, so only the progress indicator is
    // hidden.
    if (recommendationToShow.isNotEmpty()) {
      dialogUtils.showRecommendationsDetails(
          fragmentActivity.supportFragmentManager,
          recommendationToShow,
          layoutConfiguration.isTabletLayout,
          true
      )
    }
  }

  private fun showRecommendations(recommendations: List<Recommendation>) {
    // The adapter gets the new list before the content views become visible.
    recommendationAdapter.setRecommendations(recommendations)
    binding.run {
      headerBackgroundImage.visibility = View.VISIBLE
      recommendationList.visibility = View.VISIBLE
      banner.visibility = View.VISIBLE
      recommendationdescription.visibility = View.VISIBLE
      loading.visibility = View.GONE
    }
  }

  private fun showSuccessDialog() {
    binding.loading.visibility = View.GONE
    // The tag identifies the success fragment to the presenter, which shows it only if it is not
    // already shown.
    dialogUtils.showFragmentIfNotShown(
        fragmentActivity.supportFragmentManager,
        layoutConfiguration.isTabletLayout,
        WelcomeRecommendationSuccessFragment.newInstance(
            SuccessState.TYPE_EMPTY
        ),
        "welcome_rules_success_fragment"
    )
  }

  private fun setupRecyclerView() {
    // A new adapter is built for each view. Its selection subscription goes into disposables,
    // which onDestroyView clears, so an old adapter stops reaching the view model. ErrorConsumer
    // receives stream errors.
    recommendationAdapter = RecommendationAdapter(recommendationsUtils)
    disposables.add(recommendationAdapter.observeSelections().subscribe(
        { viewModel.showRecommendation(it) },
        ErrorConsumer()
    ))
    val recyclerView = binding.recommendationList
    recyclerView.setAdapter(recommendationAdapter)
    // Turns off nested scrolling, so the list scrolls together with its parent instead of on its
    // own.
    recyclerView.setNestedScrollingEnabled(false)
    val layoutManager = createLayoutManager()
    recyclerView.setLayoutManager(layoutManager)
  }

  // Tablet layouts show the recommendations in a three-column grid.
  private fun createLayoutManager(): LinearLayoutManager = when {
    // GridLayoutManager extends LinearLayoutManager, so either branch fits the declared return
    // type.
    layoutConfiguration.isTabletLayout -> GridLayoutManager(
        context, 3
    )
    else -> LinearLayoutManager(context)
  }

  private fun setupEmptyView() {
    val header = binding.welcomeRecommendationEmptyHeader
    header.valueText.text = getString(ResourceIds2.welcome_recommendations_title)
    // INVISIBLE, unlike GONE, keeps the title's space in the header layout.
    header.titleText.visibility = View.INVISIBLE
  }

  companion object Factory {
    private const val ARG_DEEP_LINK = "finish_pairing"
    /**
     * Stores the url under the deep-link key; onCreate reads it back and passes it to the view
     * model.
     */
    fun newInstance(url: String): Fragment = WelcomeRecommendationsFragment().apply {
      arguments = bundleOf(ARG_DEEP_LINK to url)
    }
  }
}
