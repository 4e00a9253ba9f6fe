/*
 * Supplies view models to activities and fragments through viewModels. It uses the caller's lambda
 * when one is given, and otherwise calls the class's constructor by reflection, looking up each
 * parameter in App.component by its exact class.
 */
package com.cyberex.singpets.extensions

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyberex.singpets.App
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.data.billing.SingPetsBilling
import com.cyberex.singpets.domain.DataRepository

/**
 * Builds view models from [factory] when given, otherwise through their constructor with its
 * parameters taken from App.component by type.
 */
class ComponentViewModelFactory(private val factory: (() -> ViewModel)?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        factory?.let { return it() as T }
        // getConstructors lists only public constructors, in no set order; a class with none
        // throws here, and one with several may have any of them picked.
        val constructor = modelClass.constructors.first()
        val component = App.component
        val args = constructor.parameterTypes.map { type ->
            when (type) {
                DataRepository::class.java -> component.dataRepository
                SharedPreferencesManager::class.java -> component.sharedPreferencesManager
                SingPetsBilling::class.java -> component.deprecatedBillingHolder
                else -> throw IllegalArgumentException("No ${type.name} in the component for ${modelClass.name}")
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as T
    }
}

/**
 * viewModels keeps the instance in the activity's store, so the factory and its lambda run only
 * when no instance exists there yet.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModel(noinline factory: (() -> VM)? = null): Lazy<VM> =
    viewModels { ComponentViewModelFactory(factory) }

inline fun <reified VM : ViewModel> Fragment.viewModel(noinline factory: (() -> VM)? = null): Lazy<VM> =
    viewModels { ComponentViewModelFactory(factory) }
