/*
 * Adds a class to the scope's plugins and registers the context under
 * key:qualifier:scopeQualifier, with an empty qualifier part when it is null; returns the scope
 * for chaining.
 */
package app.plugins

import app.di.keys.ClassKeys
import app.di.scope.DiScope
import app.reflect.ClassId

fun DiScope.installPlugin(clazz: ClassId): DiScope {
    context.definition.plugins += clazz
    val qualifier = context.definition.qualifier
    val scopeQualifier = context.definition.scopeQualifier
    val key = ClassKeys.format(clazz)
    val id = "$key:${qualifier?.value ?: ""}:$scopeQualifier"
    registry.register(id, context)
    return this
}
