package app.dashboard2

/**
 * Posted on the bus when the heating tile of the dashboard is tapped, so that the screen showing
 * the dashboard opens the heating section.
 */
class ActionsAdapter
