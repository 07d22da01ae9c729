/*
 * Keeps one bean value per SingleInstance. getInstance builds it inside a holdThreadUpdates block
 * only while no value is stored, then returns the cached field on every later call.
 */
package di.instance

import app.di.scope.BeanDefinition
import app.format.KoinContextHolder

internal class SingleInstance(
    beanDefinition: BeanDefinition
) : BeanInstance(beanDefinition) {

    /**
     * Null until the first successful creation; nothing in this class clears it afterwards.
     */
    private var instance: Any? = null

    private fun storeInstance(context: InstanceContext) {
        if (!hasInstance(context)) {
            instance = createInstance(context)
        }
    }

    private fun requireInstance(): Any {
        return checkNotNull(instance) {
            "Single instance created couldn't return value"
        }
    }

    /**
     * Direct calls also reuse the cached value instead of building a second one.
     */
    override fun createInstance(context: InstanceContext): Any {
        return if (instance == null) {
            super.createInstance(context)
        } else {
            requireInstance()
        }
    }

    override fun getInstance(context: InstanceContext): Any {
        // Creation is guarded by this instance so only one value is ever stored
        KoinContextHolder.holdThreadUpdates(this) {
            storeInstance(context)
        }
        // Reads the field after the guarded block; checkNotNull throws IllegalStateException if it
        // is still null.
        return requireInstance()
    }

    fun hasInstance(context: InstanceContext): Boolean {
        return instance != null
    }
}
