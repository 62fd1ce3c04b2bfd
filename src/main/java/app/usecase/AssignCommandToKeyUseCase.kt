package app.usecase

import app.commands.Command
import de.meldalio.networking.NetworkingConstants
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller
import io.reactivex.Completable

/**
 * Binds the given commands to one trigger of a remote-control button on the gateway. The keys are
 * the ones listKeyBindings answers with, so a binding written here is read back the same way.
 */
class AssignCommandToKeyUseCase(private val b2CPluginCaller: B2CPluginCaller) {

    fun execute(buttonUid: String, triggerType: String, commands: List<Command>): Completable {
        val parameters = HashMap<String, Any>()
        parameters["buttonUid"] = buttonUid
        parameters["triggerType"] = triggerType
        parameters["commands"] = commands
        return b2CPluginCaller.call(NetworkingConstants.ASSIGN_COMMAND_TO_KEY_COMMAND, parameters)
    }
}
