// Stand-in for androidx.activity:activity-ktx's viewModels(), which is not served at the activity version this build uses (1.1.0).
@file:JvmName("ActivityViewModelLazyKt")

package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The activity's ViewModel of type VM, made on first use by the factory given, else the activity's default factory. */
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(this, factoryProducer?.invoke() ?: defaultViewModelProviderFactory).get(VM::class.java)
}
