package instructions

/** The first instructions page, the one for the Home Base. */
class InstructionFirst : Instruction {
    override val position: Int = 0
    override val name: String = "instructions.homebase"
}
