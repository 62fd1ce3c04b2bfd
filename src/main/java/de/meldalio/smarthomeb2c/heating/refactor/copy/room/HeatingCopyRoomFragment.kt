/*
 * Runs a screen that starts a room copy. On view creation it passes the room name, target room id
 * and profile id from its arguments to CopyRoomViewModel. It then watches three LiveData streams:
 * the room name fills the title, an empty-room signal opens a confirm dialog, and the copy result
 * either emits true on confirmed or shows an error toast. The toolbar's copy action calls
 * prepareAndCopy, which feeds those streams.
 */
package de.meldalio.smarthomeb2c.heating.refactor.copy.room

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListItemBaseBinding
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment
import de.meldalio.smarthomeb2c.commons.util.AppDialogController
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.resources.LayoutIds
import app.resources.MenuResources
import app.resources.ResourceIds
import resources.StringResources
import toolbar.ToolbarHelper
import app.heating.copy.CopyRoomViewModel

internal class HeatingCopyRoomFragment : BaseFragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory<CopyRoomViewModel>

  @Inject
  lateinit var dialogUtils: AppDialogController

  private lateinit var binding: ListItemBaseBinding

  // Emits true when the dialog is confirmed or the copy succeeds
  val confirmed = MutableLiveData<Boolean>()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must run here, before onViewCreated first reads viewModel, because the lazy
    // delegate needs viewModelFactory and would throw if it were still uninitialized.
    AndroidSupportInjection.inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    DataBindingUtil.inflate<ListItemBaseBinding>(inflater, LayoutIds.list_item_base, container, false).also {
      // The binding is kept in a field because onViewCreated, the observers and setupToolbar all
      // read it after inflation.
      binding = it
    }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This is the first read of viewModel, so the lazy block creates it here, scoped to this
    // fragment.
    binding.setViewModel(viewModel)
    binding.itemRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    // With no arguments, onRoomSelected is skipped entirely, so roomName never gets a value and the
    // title stays unset.
    arguments?.let {
      viewModel.onRoomSelected(
        roomName = it.getString(ARG_ROOM),
        roomId = it.getString(ARG_ROOM_ID),
        profileId = it.getString(ARG_PROFILE_ID)
      )
    }
    setupToolbar()
    observeViewModel()
  }

  // region ViewModel
  private val viewModel: CopyRoomViewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(CopyRoomViewModel::class.java)
  }

  private fun observeViewModel() {
    with(viewModel) {
      // Observers are bound to viewLifecycleOwner so they stop when the view is destroyed and
      // never write to a stale binding.
      roomNameLiveData.observe(viewLifecycleOwner) {
        binding.titleText.text = getString(StringResources.copy_room_title, it)
      }
      roomEmptyLiveData.observe(
        viewLifecycleOwner
      ) {
        if (
          it
        ) {
          // Only a true value opens the dialog, and a false one does nothing. Confirming it just
          // emits true on confirmed and starts no copy by itself.
          dialogUtils.showGenericDialogWithConfirm(
            fragmentActivity.supportFragmentManager,
            getString(StringResources.copy_room_dialog_title),
            getString(StringResources.copy_room_dialog_message),
            { _, _ -> confirmed.setValue(true) },
            23,
            StringResources.copy_room_dialog_button
          )
        }
      }
      copySuccessLiveData.observe(
        viewLifecycleOwner
      ) {
        // A true result is forwarded to confirmed, and a false one only shows the error toast.
        if (
          it
        ) {
          confirmed.setValue(true)
        } else
          Toast.makeText(context, getString(StringResources.copy_room_error), Toast.LENGTH_LONG).show()
      }
    }
  }
  // endregion

  // region Toolbar
  private fun setupToolbar() {
    ToolbarHelper.setup(
      binding.header.titleBar.root,
      StringResources.copy_room_toolbar_title,
      MenuResources.menu_copy_room,
      Toolbar.OnMenuItemClickListener {
        when (it.itemId) {
          // Other menu item ids are ignored but still reported as handled, because true is
          // returned for every click.
          ResourceIds.action_copy_room -> viewModel.prepareAndCopy()
        }
        return@OnMenuItemClickListener true
      },
      { requireActivity().onBackPressed() }
    )
  }
  // endregion

  companion object {
    private const val ARG_ROOM = "arg_room"
    private const val ARG_PROFILE_ID = "arg_profile_id"
    private const val ARG_ROOM_ID = "arg_room_id"

    /**
     * Any of the three values may be null, and onRoomSelected then receives null for that key.
     */
    fun newInstance(sourceRoomName: String?, currentProfileId: String?, destinationDefaultRoomId: String?): HeatingCopyRoomFragment {
      val args = bundleOf(
        ARG_ROOM to sourceRoomName,
        ARG_PROFILE_ID to currentProfileId,
        ARG_ROOM_ID to destinationDefaultRoomId
      )
      return HeatingCopyRoomFragment().apply { arguments = args }
    }
  }
}
