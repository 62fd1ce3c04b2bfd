/*
 * Shows a room's weekly heating triggers in a list and turns taps into view-model calls. Add,
 * copy-day and edit taps go through TriggerCallbacks to LorneViaViewModel. The view model answers
 * by posting a LorneViaViewState to LiveData, and dispatchViewState then either refreshes the
 * adapter or navigates. Injection happens in onAttach. onViewCreated starts observing and then
 * asks the view model to load the room named in the arguments.
 */
package de.meldalio.smarthomeb2c.heating.refactor.room

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.KeyboardUtils
import dagger.android.support.AndroidSupportInjection
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.ui.binding.RecyclerViewBinding2

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment
import de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment

import callbacks.TriggerCallbacks

import adapter.HeatingTriggerAdapter

import javax.inject.Inject

internal class LorneViaFragment : Fragment(LayoutIds.fragment_heating_room) {

  companion object {

    /**
     * The profile id may be null but the room id may not; both travel in the arguments bundle
     * under the same keys onViewCreated reads back.
     */
    fun newInstance(profileId: String?, roomId: String): LorneViaFragment {
      val fragment = LorneViaFragment()

      fragment.arguments =
        bundleOf("arg_profile_id" to profileId, "arg_room_id" to roomId)

      return fragment
    }
  }

  @Inject
  internal lateinit var viewModelFactory: ViewModelFactory<LorneViaViewModel>
  /**
   * Lazy, so the factory injected in onAttach is already set when this is first read; scoping to
   * the fragment keeps the same view model across configuration changes.
   */
  private val viewModel: LorneViaViewModel by lazy {
    ViewModelProvider(
      this,
      viewModelFactory
    ).get(LorneViaViewModel::class.java)
  }


  /**
   * Each callback only forwards to the view model, so navigation always goes through a posted
   * state rather than straight from the list.
   */
  private val adapter: HeatingTriggerAdapter by lazy {
    HeatingTriggerAdapter(
      TriggerCallbacks(
        addTrigger = this::onAddTriggerClick,
        copyDay = this::onCopyDayClick,
        editTrigger = this::onEditTemperatureClick
      )
    )
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Must finish before viewModel is first read in onViewCreated, otherwise the lateinit factory
    // is still unset and throws.
    AndroidSupportInjection.inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = RecyclerViewBinding2.bind(view)
    setupRecyclerView(binding)
    observeViewModel()
    arguments?.let { newArgs ->
      val profileId = newArgs.getString("arg_profile_id")
      val roomId = newArgs.getString("arg_room_id")
      // Without a room id nothing is loaded and the list stays empty; a null profile id is passed
      // through unchanged.
      roomId?.let {
        viewModel.loadRoom(profileId, it)
      }
    }
  }

  private fun observeViewModel() =
    viewModel.state.observe(viewLifecycleOwner, this::dispatchViewState)

  /**
   * Covers the three LorneViaViewState subclasses: a trigger list replaces the adapter contents,
   * and the other two open a screen.
   */
  private fun dispatchViewState(viewState: LorneViaViewState) {
    if (viewState is LorneViaViewState.SetTriggers) {
      adapter.submitList(viewState.triggers)
    } else if (viewState is LorneViaViewState.OpenCopyDayFragment) {
      navigateToCopyDay(viewState.day, viewState.dayName, viewState.roomId, viewState.profileId)
    } else if (viewState is LorneViaViewState.EditTrigger){
      showEditTemperature(viewState.profileId,viewState.roomId,viewState.trigger)
    }
  }

  private fun setupRecyclerView(binding: RecyclerViewBinding2) {
    binding.list.adapter = adapter
    binding.list.layoutManager = LinearLayoutManager(context)
  }

  private fun onAddTriggerClick(day: Int) {
    viewModel.openAddTrigger(day)
  }

  private fun onCopyDayClick(day: Int, dayName: String) {
    viewModel.openCopyDay(day, dayName)
  }

  private fun onEditTemperatureClick(trigger: CachedHeatingTrigger) {
    viewModel.openEditTrigger(trigger)
  }


  private fun navigateToCopyDay(day: Int, dayName: String, roomId: String?, profileId:String?){
    // Requires the parent to be a HeatingProfileControlFragment, which hosts the copy-day screen;
    // any other parent or none makes this cast throw.
    val fragment = (parentFragment as HeatingProfileControlFragment)
    fragment.openCopyDayFragment(HeatingCopyDayFragment.newInstance(day, dayName, profileId,roomId))
  }
  private fun showEditTemperature(profileId: String?, roomId: String, trigger: CachedHeatingTrigger) {
    // Does nothing when detached. Otherwise it hides the keyboard and adds the editor on top of
    // the activity container instead of replacing it, so Back returns to this list.
    activity?.let {
      KeyboardUtils.hideKeyboard(it, view?.rootView)
      it.supportFragmentManager
        .beginTransaction()
        .add(
          ResourceIds.fragment_container,
          HeatingEditTemperatureFragment.newInstance(profileId,roomId, trigger)
        )
        .addToBackStack("tag_heating_edit_temperature_fragment")
        .commit()
    }
  }
}
