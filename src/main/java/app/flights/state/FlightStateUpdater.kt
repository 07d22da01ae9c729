/*
 * Lets a caller edit a scope entry's builder, then reacts: a changed qualifier moves the
 * registration, links trigger a rebuild, and manual-rebuild singles are reported built.
 */
package app.flights.state

import app.common.Callback1
import app.di.scope.InstanceBuilder
import app.di.scope.ScopeEntry
import di.instance.SingleInstance

fun ScopeEntry.applyBuilderChanges(block: Callback1<InstanceBuilder>?): ScopeEntry {
    if (block != null) {
        val builder = instance.builder
        // Captured before the block runs so that a changed qualifier can be detected.
        val qualifier = builder.qualifier
        block.invoke(builder)
        if (builder.qualifier != qualifier) {
            scope.moveRegistration(instance)
        }
        if (builder.linkedTo.isNotEmpty()) {
            scope.rebuild(instance)
        }
        if (builder.isManualRebuild() && instance is SingleInstance) {
            scope.notifyBuilt(instance as SingleInstance)
        }
    }
    return this
}
