/*
 * Fetches the ISO code list from the home feed repository and replaces the cached home-country
 * codes with it; a failing fetch leaves the cache unchanged.
 */
package app.home

import app.launcher.SuspendUseCase
import home2.HomeFeedRepository

class HomeCountryIsoCodesLoader(
    private val homeRepository: HomeFeedRepository,
    private val homeCountryIsoCodesCache: HomeCountryIsoCodesCache,
) : SuspendUseCase<Unit>() {

    override suspend fun execute() {
        val fetchResult = homeRepository.fetchHomeFeed()
        homeCountryIsoCodesCache.setIsoCodes(fetchResult)
    }
}
