package camera

/**
 * Posted on the bus when the camera tile of the dashboard is tapped, so that the screen showing
 * the dashboard opens the camera section.
 */
class ShowCameraEvent
