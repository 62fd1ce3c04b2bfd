package app.keybinding

import app.commands.Command
import com.google.gson.Gson
import de.meldalio.networking.NetworkingFacade
import io.reactivex.Completable

/**
 * Binds commands to one trigger of a key button. The gateway gets them in the shape listKeyBindings
 * returns: the trigger type and the list of commands.
 */
class AssignCommandToKeyUseCase(private val networkingFacade: NetworkingFacade) {

    private val gson = Gson()

    fun execute(buttonUid: String, triggerType: String, commands: List<Command>): Completable =
        Completable.fromAction {
            val binding = HashMap<String, Any>()
            binding["triggerType"] = triggerType
            binding["commands"] = commands.map { gson.fromJson(gson.toJson(it.copy(command = it.deviceCommand ?: it.command)), Map::class.java) }
            networkingFacade.assignCommandToKey(buttonUid, binding)
        }
}
