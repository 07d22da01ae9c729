package collections

import collections2.k_2

object CollectionUtils {

    // Adds [collection] to [base], reusing [base] in place when it already is a LinkedHashSet
    fun <E> union(
        base: Collection<E>?,
        collection: Collection<E>
    ): Collection<E>? {
        // An empty addition returns base unchanged, so a null base stays null.
        if (collection.isEmpty()) {
            return base
        }
        if (base == null) {
            return collection
        }
        return when (base) {
            is LinkedHashSet<*> -> {
                (base as LinkedHashSet<E>).apply { addAll(collection) }
            }
            else -> {
                // Copying into a LinkedHashSet keeps base's order and drops duplicates, and leaves
                // the caller's base untouched.
                LinkedHashSet(base).apply { addAll(collection) }
            }
        }
    }

    // Keeps only scopes that are neither null nor the shared empty scope
    fun nonEmptyScopes(scopes: Iterable<Rb.k_2?>): k_2<Rb.k_2> {

        val destination = k_2<Rb.k_2>()

        for (item in scopes) {
            val element = item

            // Identity check: only the shared empty instance is skipped, not other empty scopes.
            if (element != null && element !== Rb.k_2.b_2.b) {
                destination.add(element)
            }
        }

        return destination
    }
}
