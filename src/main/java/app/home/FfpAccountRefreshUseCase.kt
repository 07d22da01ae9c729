package app.home

import app.launcher.SuspendUseCase
import app.token.FfpAccountCacheUpdater
import home2.HomeFeedRepository

class FfpAccountRefreshUseCase(
    private val homeRepository: HomeFeedRepository,
    private val ffpAccountCacheUpdater: FfpAccountCacheUpdater,
) : SuspendUseCase<Unit>() {

    override suspend fun execute() {
        // Refreshes the feed first. If this throws, the account cache is not updated.
        homeRepository.refreshHomeFeed()
        ffpAccountCacheUpdater.update()
    }
}
