/*
 * Builds a list item view model for a mower device from its display binding, or returns null when
 * no binding can be made. The icon, state text, name and switch state are copied once, at
 * creation. The switch action is wrapped in a DisposableHolder, and its createDisposable runs the
 * toggle lambda each time it is invoked.
 */
package de.meldalio.smarthomeb2c.viewmodels.device

import android.content.Context
import android.graphics.drawable.Drawable
import binding.DeviceBindingFactory
import bindingmodel.DeviceBinding
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthome.android.data.remotecontrol.garden.Mower
import de.meldalio.smarthomeb2c.commons.devices.DeviceCommonsViewModel
import de.meldalio.smarthomeb2c.commons.devices.DeviceItemViewModel
import de.meldalio.smarthomeb2c.commons.util.Utils
import io.reactivex.disposables.Disposable
import mower.MowerController

class MowerViewModelFactory(
    context: Context,
    utils: Utils,
    private val mowerController: MowerController,
    private val bindingFactory: DeviceBindingFactory
) : DeviceViewModelFactory(context, utils) {

    override fun createViewModel(device: RemoteDevice): DeviceCommonsViewModel? {
        val binding = this.bindingFactory.bind(device, context) ?: return null

        return DeviceItemViewModel().also { viewModel ->
            viewModel.icon.set(getIconDrawable(binding))
            viewModel.label.set(binding.stateText)
            viewModel.name.set(binding.nameText)
            viewModel.setSwitchChecked(binding.isSwitchControlChecked)
            // Each run marks the device unsynced and shows progress before it toggles, then
            // returns the controller's disposable. The cast needs the device to be a Mower, or it
            // throws ClassCastException.
            viewModel.setActionHolder(createSyncAction {
                device.setSynced(false)
                viewModel.setInProgress(true)
                mowerController.toggleMower(device as Mower)
                mowerController.asDisposable()
            })
        }
    }

    private fun createSyncAction(function: () -> Disposable) : MowerDisposableAction {
        return MowerDisposableAction(function)
    }


    private fun getIconDrawable(binding: DeviceBinding): Drawable? {
        // binding.icon is used as a drawable resource ID and resolved through the context.
        return context.getDrawable(binding.icon)
    }

    private class MowerDisposableAction(private val function: () -> Disposable) : DeviceCommonsViewModel.DisposableHolder() {
        override fun createDisposable(): Disposable = function.invoke()
    }
}
