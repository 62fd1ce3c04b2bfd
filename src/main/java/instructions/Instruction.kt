package instructions

/**
 * One page of the gateway setup instructions. ActivationTracker reports the page shown at
 * [position] under the event [name].
 */
interface Instruction {
    val position: Int
    val name: String
}
