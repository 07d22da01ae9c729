/*
 * Refreshes the home feed, then refreshes the Ffp repository; the second call starts only after
 * the first suspend call returns without throwing.
 */
package app.home

import app.launcher.SuspendUseCase
import app.ffp.FfpRefreshRepository
import home2.HomeFeedRepository

class FfpAccountRefreshUseCase(
    private val homeRepository: HomeFeedRepository,
    private val ffpAccountCacheUpdater: FfpRefreshRepository,
) : SuspendUseCase<Unit>() {

    override suspend fun execute() {
        homeRepository.refreshHomeFeed()
        ffpAccountCacheUpdater.refresh()
    }
}
