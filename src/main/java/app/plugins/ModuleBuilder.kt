/*
 * Creates a definition with the allowed flag, fills it through the declaration block immediately,
 * and returns it.
 */
package app.plugins

import app.di.module.ModuleDefinition

fun createModule(allowed: Boolean = false, moduleDeclaration: (ModuleDefinition) -> Unit): ModuleDefinition {
    val definition = ModuleDefinition(allowed)
    moduleDeclaration(definition)
    return definition
}
