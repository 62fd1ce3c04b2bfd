package profiles

/**
 * Callbacks for the profile list items.
 *
 * @param onItemClicked called with the profile id and name when an item is clicked.
 * @param onProfileActivated called with the profile id when a profile is checked.
 * @param onDeletionInitiated called with the profile id when an item is swiped away.
 */
class ProfileListListener(
    val onItemClicked: (id: String, name: String) -> Unit,
    val onProfileActivated: (id: String, name: String?) -> Unit,
    val onDeletionInitiated: (id: String) -> Unit,
)
