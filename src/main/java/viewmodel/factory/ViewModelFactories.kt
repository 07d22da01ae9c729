/*
 * Builds a ViewModel through a ViewModelFactory and ViewModelProvider, keyed in the store by an
 * explicit key or a qualifier-derived one.
 */
package viewmodel.factory

import app.factory.ViewModelFactory
import app.format.KoinContextHolder
import app.identity.QualifierProvider
import app.scope.KoinScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * An explicit key wins; otherwise the qualifier value plus "_className", so value "main" with
 * class "Foo" gives "main_Foo". With neither a key nor a qualifier it returns null.
 */
fun buildKey(
    qualifier: QualifierProvider?,
    key: String?,
    className: String?
): String? {
    return key ?: qualifier?.let {
        val suf = if (className == null) "" else "_$className"
        "${it.value}$suf"
    }
}

fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: QualifierProvider? = null,
    scope: KoinScope,
    parameters: (() -> Any)? = null
): T {
    val viewModelFactory = ViewModelFactory(vmClass, scope, qualifier, parameters)
    val provider = ViewModelProvider.create(viewModelStore, viewModelFactory, extras)

    val fullKey = buildKey(qualifier, key, KoinContextHolder.keyOf(vmClass))
    // A null key uses the provider's default class-based key, so unqualified requests share one
    // instance per class per store.
    return if (fullKey != null) {
        provider[fullKey, vmClass]
    } else {
        provider[vmClass]
    }
}
