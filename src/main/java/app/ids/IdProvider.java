/*
 * Supplies a UUID through a Kotlin suspend function, hence the Continuation parameter.
 */
package app.ids;

import java.util.UUID;

import kotlin.coroutines.Continuation;

public interface IdProvider {
    Object getId(Continuation<? super UUID> continuation);
}
