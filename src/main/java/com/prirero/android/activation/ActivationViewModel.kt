/*
 * Exposes activation progress as a LiveData of ActivationState, built the first time
 * activationInfo is read. It loads activation info online or offline, depending on network status
 * at that moment. On success, and when the model allows public-app activation, it requests an
 * activation code, then publishes the code to activationCode and ACTIVATE to the state. Errors at
 * either stage set FAILED and are logged, and loading stages only log. Every branch returns the
 * same private state LiveData, and each stage is chained with the file-local switchMap.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData

import com.prirero.android.models.result.NetworkResult

import o.ModelProvider as ActivationDataModelFactory
import androidx.lifecycle.MutableLiveData as BooleanCallback
import o.LayoutIntrinsicsMaxIntrinsicWidthClosure2x4
import androidx.lifecycle.MediatorLiveData as SaversSpanStyleSaverClosure2
import androidx.lifecycle.ViewModel
import o.Logger as getStartReason
import androidx.arch.core.util.Function as onContentChanged
import o.NetworkWatcher as setKind

class ActivationViewModel : ViewModel() {
    enum class ActivationState{
        ACTIVATE,
        ALREADY_ACTIVATED,
        FAILED
    }

    /**
     * Because this is lazy, the network check and the load run only when value is first read, and
     * at most once per view model.
     */
    @JvmField
    val activationInfo = lazy { loadActivationInfo() }

    private val _publicAppActivationState = lazy { BooleanCallback<ActivationState>() }
    /**
     * Reading this lazy's value in activationCode's initializer creates it during construction, so
     * both fields share one object.
     */
    private val _activationCode = lazy { BooleanCallback<String>() }
    @JvmField
    val activationCode: LiveData<String> = _activationCode.value

    private val activationDataModel by lazy { ActivationDataModelFactory.activationModel() }

    /**
     * Online status is checked once, so a device that comes online later keeps the offline result.
     */
    private fun loadActivationInfo(): LiveData<ActivationState> = setKind.isOnline().let {
        val result = if (it) activationDataModel.loadActivationInfoOnline() else activationDataModel.loadActivationInfoOffline()
        result.switchMap { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // Activation info loaded, try activating via public app
                    if (activationDataModel.canActivateWithPublicApp.value) {
                        // Runs for each Success emitted by the info source, so a repeated Success
                        // starts another activation request.
                        activateViaPublicApp().switchMap {
                            when (it) {
                                is NetworkResult.Success -> {
                                    // The code is set before the state, so an observer reacting to
                                    // ACTIVATE already finds the code in activationCode.
                                    _activationCode.value.update(it.data)
                                    publicAppActivationState.update(ActivationState.ACTIVATE)
                                    publicAppActivationState
                                }
                                is NetworkResult.Error -> {
                                    publicAppActivationState.update(ActivationState.FAILED)
                                    getStartReason.logError(it.exception)
                                    publicAppActivationState
                                }
                                is NetworkResult.Loading -> {
                                    // Loading leaves the state unchanged, so observers see its
                                    // last value, or nothing before the first update.
                                    getStartReason.log("loading activation code...")
                                    publicAppActivationState
                                }
                            }
                        }
                    } else {
                        // When the model does not allow public-app activation, the result is
                        // FAILED and nothing is logged.
                        publicAppActivationState.update(ActivationState.FAILED)
                        publicAppActivationState
                    }
                }
                is NetworkResult.Error -> {
                    publicAppActivationState.update(ActivationState.FAILED)
                    getStartReason.logError(result.exception)
                    publicAppActivationState
                }
                is NetworkResult.Loading -> {
                    getStartReason.log("loading activation info...")
                    publicAppActivationState
                }
            }
        }
    }

    /**
     * Reading this getter creates the lazy state on first use, and every later read returns that
     * same instance.
     */
    private val publicAppActivationState get() = _publicAppActivationState.value

    private fun activateViaPublicApp() = activationDataModel.activateViaPublicApp()

}

// Emits the values of the LiveData that [transform] returns for the latest value of this source.
private fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>): LiveData<Y> {
    // Wraps the Kotlin lambda as the androidx Function type.
    val changed = onContentChanged<X, LiveData<Y>> { transform(it) }
    val mediator = SaversSpanStyleSaverClosure2<Y>()
    mediator.addSource(this, LayoutIntrinsicsMaxIntrinsicWidthClosure2x4(changed, mediator))
    return mediator
}

// Sets the LiveData's value (on the main thread, where the switchMap's functions run).
private fun <T> BooleanCallback<T>.update(value: T) {
    // This uses setValue rather than postValue, so observers are notified synchronously before
    // update returns.
    this.value = value
}
