package app.action.type

/**
 * Kinds of action a card widget can carry; a card's action JSON names one of these in any case.
 */
enum class ActionType {
    NAVIGATE
}
