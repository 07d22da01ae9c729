/*
 * Bean holder with no caching: every getInstance call builds a fresh value through createInstance.
 */
package di.instance

import app.di.scope.BeanDefinition

internal class UnscopedInstance(
    beanDefinition: BeanDefinition
) : BeanInstance(beanDefinition) {

    override fun getInstance(context: InstanceContext): Any {
        return createInstance(context)
    }
}
