package root

import androidx.lifecycle.ViewModel

/**
 * RootActivity's activity-scoped RootViewModel. RootActivity declares it lazily and reads nothing
 * from it, so it has no members.
 */
class RootViewModel : ViewModel()
