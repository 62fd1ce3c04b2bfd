/*
 * A screen that copies one day of a heating profile. newInstance stores the day, name, profile id
 * and room id as arguments, and onViewCreated passes them to the view model's setup, binds the
 * model to the layout, then sets up the toolbar, list and observers. The toolbar's copy action
 * calls copyDay, and the finished LiveData either leaves the screen on true or shows a toast on
 * false. Injection in onAttach must happen before the lazy viewModel is first read, because its
 * factory is an injected field.
 */
package de.meldalio.smarthomeb2c.heating.refactor.copy.day

import app.resources.LayoutIds
import app.resources.MenuResources
import app.resources.ResourceIds
import app.resources.StringIds

import app.ui.binding.ListBinding2

import app.heating.schedule.HeatingCopyViewModel

import dagger.android.support.AndroidSupportInjection

import toolbar.ToolbarHelper

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory

import javax.inject.Inject

class HeatingCopyDayFragment : BaseFragment() {

  /**
   * Created on first access, and ViewModelProvider scoped to this fragment returns the same
   * instance across configuration changes.
   */
  private val viewModel: HeatingCopyViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(HeatingCopyViewModel::class.java) }
  @Inject lateinit var viewModelFactory: ViewModelFactory<HeatingCopyViewModel>

  private lateinit var binding: ListBinding2

  override fun onAttach(context: Context) {
    super.onAttach(context)
    AndroidSupportInjection.inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // attachToParent is false because the fragment manager attaches the returned view itself.
    binding = DataBindingUtil.inflate(inflater, LayoutIds.heating_copy_day_fragment, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Without arguments, setup is skipped entirely; a missing day reads as 0.
    arguments?.let {
      viewModel.setup(
        it.getInt(ARGUMENT_DAY),
        it.getString(ARGUMENT_NAME),
        it.getString(ARGUMENT_PROFILE_ID),
        it.getString(ARGUMENT_ROOM_ID)
      )
    }

    binding.setModel(viewModel)
    setupToolbar()
    setupRecyclerView()
    observeViewModel()
  }

  private fun observeViewModel() {
    viewModel.getProfileName().observe(viewLifecycleOwner, { name ->
      binding.textView3.text = getString(StringIds.heating_copy_day_message, name);
    })
    viewModel.getFinishedData().observe(viewLifecycleOwner, { finished ->
      if (finished!!) {
        fragmentActivity.onBackPressed()
      } else {
        Toast.makeText(context, "Copy day failed", Toast.LENGTH_LONG).show();
      }
    })
  }

  private fun setupRecyclerView() {
    // LinearLayoutManager lays items out vertically by default.
    binding.list.setLayoutManager(LinearLayoutManager(context))
  }

  private fun setupToolbar() {
    val onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item: MenuItem ->
      if (item.itemId == ResourceIds.action_copy_day) {
        viewModel.copyDay()
      }
      // Returning true marks every menu click as handled, including ids other than the copy
      // action.
      true
    }
    val toolbar = binding.includedBinding.titleBar.root
    // The trailing lambda goes back through the activity's back press.
    ToolbarHelper.setup(toolbar, StringIds.heating_copy_day_title, MenuResources.heating_copy_day, onMenuItemClickListener) {
      this@HeatingCopyDayFragment.requireActivity().onBackPressed()
    }
  }

  companion object {
    private const val ARGUMENT_DAY = "arg_day"
    private const val ARGUMENT_NAME = "arg_name"
    private const val ARGUMENT_PROFILE_ID = "arg_profile_id"
    private const val ARGUMENT_ROOM_ID = "arg_room_id"

    /**
     * profileId and roomId may be null; bundleOf stores the nulls and getString later hands them
     * to setup as null.
     */
    fun newInstance(day: Int, name: String, profileId: String?, roomId: String?): HeatingCopyDayFragment {
      return HeatingCopyDayFragment().apply {
        arguments = bundleOf(
          ARGUMENT_DAY to day,
          ARGUMENT_NAME to name,
          ARGUMENT_PROFILE_ID to profileId,
          ARGUMENT_ROOM_ID to roomId)
      }
    }
  }
}
