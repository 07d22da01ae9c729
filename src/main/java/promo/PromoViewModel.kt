package promo

import androidx.lifecycle.ViewModel

/**
 * RootActivity's activity-scoped PromoViewModel. RootActivity declares it lazily and reads nothing
 * from it, so it has no members.
 */
class PromoViewModel : ViewModel()
