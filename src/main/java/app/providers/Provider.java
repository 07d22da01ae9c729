/*
 * Creates a GraphBuilder from a configuration block and returns a DependencyGraph through get.
 */
package app.providers;

import app.injection.DependencyGraph;
import app.injection.GraphBuilder;

import kotlin.jvm.functions.Function1;

public interface Provider {
    GraphBuilder create(Function1 block);

    DependencyGraph get();
}
