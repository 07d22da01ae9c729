/*
 * Hands out integer ids for class names, keyed by qualified name in a shared concurrent map, with
 * subclasses deciding how a missing key is inserted.
 */
package app.registry

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

abstract class InstanceRegistry {
    private val instances = ConcurrentHashMap<String, Int>()
    private val nextId = AtomicInteger(0)

    // ✅ Public getter simple
    fun getInstances(): Map<String, Int> = instances

    // ✅ Les sous-classes décident comment insérer l'identifiant d'une clé absente
    abstract fun computeIdIfAbsent(
        map: ConcurrentHashMap<String, Int>,
        key: String,
        compute: (String) -> Int,
    ): Int

    /**
     * qualifiedName is null for local or anonymous classes, so the !! throws for them.
     */
    fun idFor(kClass: KClass<*>): Int =
        idForName(kClass.qualifiedName!!)

    fun idForName(keyQualifiedName: String): Int =
        computeIdIfAbsent(instances, keyQualifiedName) {
            // The counter advances only when the subclass calls this lambda, so if each new name
            // calls it once, the first gets 0 and the second gets 1.
            nextId.getAndIncrement()
        }

    fun handleFor(kClass: KClass<*>): InstanceHandle =
        InstanceHandle(idFor(kClass))

    // ✅ Méthode protégée pour réutilisation dans les subclasses
    protected fun getValues(): Collection<Int> = instances.values
}
