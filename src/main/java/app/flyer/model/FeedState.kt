/*
 * Models a feed load as loading, failed with an ErrorState, or succeeded with a FlyerFeed.
 */
package app.flyer.model

import app.home.ui.ErrorState

sealed interface FeedState {

    data object Loading : FeedState

    data class Error(
        val type: ErrorState,
    ) : FeedState

    data class Success(
        val feed: FlyerFeed,
    ) : FeedState
}
