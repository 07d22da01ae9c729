package app.home

internal class HomeCountryIsoCodesCache {
    var isoCodes = emptyArray<String>()
        private set

    fun setIsoCodes(newIsoCodes: List<String>) {
        // Replaces the previous codes rather than merging. The array starts empty.
        isoCodes = newIsoCodes.toTypedArray()
    }
}
