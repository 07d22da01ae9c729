package notification

import androidx.lifecycle.ViewModel

/**
 * RootActivity's activity-scoped NotificationViewModel. RootActivity declares it lazily and reads nothing
 * from it, so it has no members.
 */
class NotificationViewModel : ViewModel()
