package app.home

import app.launcher.SuspendUseCase
import app.flyer.model.FlyerFeed
import home2.HomeFeedRepository

class HomeDataUseCase(
    private val homeRepository: HomeFeedRepository,
) : SuspendUseCase<FlyerFeed>() {

    /**
     * The feed is passed through as is.
     */
    override suspend fun execute(): FlyerFeed {
        return homeRepository.getHomeFeed()
    }
}
