package app.home

import app.launcher.SuspendUseCase
import home2.HomeFeedRepository

class HomeDataUseCase(
    private val homeRepository: HomeFeedRepository,
) : SuspendUseCase<Any?>() {

    /**
     * The feed is passed through as is, untyped.
     */
    override suspend fun execute(): Any? {
        return homeRepository.getHomeFeed()
    }
}
