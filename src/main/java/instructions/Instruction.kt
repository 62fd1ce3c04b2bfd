package instructions

/**
 * One instruction step of the gateway activation, shown at a given position; its name is the
 * tracking event sent when that position is reached.
 */
interface Instruction {
    val position: Int
    val name: String
}
