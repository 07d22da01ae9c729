/*
 * Builds the home feed for the current display language. It either serves a cached copy kept per
 * language or fetches, maps and caches a live one. Each request to the API first resolves a
 * document id, and that id is then used to fetch both the feed and the country names.
 */
package home2

import app.auth.cookies.JsonFileCache
import app.flyer.model.FlyerFeed
import app.home2.HomeRepository
import app.locale.LocaleStrings

class HomeFeedRepository(
    private val homeApiService: HomeRepository,
    private val entityNameResolver: LocaleStrings,
    private val homeFeedMapper: HomeFeedBuilder,
    private val cache: JsonFileCache,
) {

    suspend fun fetchHomeFeed(): List<String> {
        val inventoryId = homeApiService.getFirstMatchingDocument()
        return homeApiService.getCountryNames(inventoryId)
    }

    private suspend fun loadHomeFeed(refreshTrackerCache: Boolean): FlyerFeed {
        // The key carries the display language tag, so each language keeps its own cached feed.
        val cacheKey = "home_feed_${entityNameResolver.displayLocale.language.toLocaleTag()}"

        // The cache is read only when the flag is true; with false the feed is always fetched live
        // and the cached entry is overwritten.
        if (refreshTrackerCache) {
            cache.load(cacheKey, FlyerFeed::class.java)?.let { cachedHome ->
                return cachedHome
            }
        }

        // LIVE
        val inventoryId = homeApiService.getFirstMatchingDocument()
        val responseData = homeApiService.getHomeFeed(inventoryId, entityNameResolver.displayLocale.language.toLocaleTag())
        val homeContent = homeFeedMapper.buildHomeContent(responseData)
        cache.save(cacheKey, homeContent)
        cache.remove("home_feed")
        return homeContent
    }

    suspend fun getHomeFeed(): FlyerFeed = loadHomeFeed(true)

    suspend fun refreshHomeFeed() {
        loadHomeFeed(false)
    }
}
