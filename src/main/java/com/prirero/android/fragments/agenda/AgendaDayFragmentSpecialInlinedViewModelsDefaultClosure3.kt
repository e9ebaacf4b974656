/*
 * Supplies the ViewModel factory for the owner that the producer returns, so the ViewModel is
 * built with that owner's default factory.
 */
package com.prirero.android.fragments.agenda

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider as ViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ViewModelFactoryOwner

class AgendaDayFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerProducer: () -> Any, private val fragment: Fragment) : () -> ViewModelFactory.Factory {
    override operator fun invoke(): ViewModelFactory.Factory {
        // The producer runs again on every call, so the owner current at that moment is the one
        // consulted.
        val owner = ownerProducer()
        // Falls back to the fragment's own factory when the owner provides none.
        return (owner as? ViewModelFactoryOwner)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
}
