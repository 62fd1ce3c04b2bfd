package instructions

/** The second instructions page, the one for the Speedport. */
class InstructionSecond : Instruction {
    override val position: Int = 1
    override val name: String = "instructions.speedport"
}
