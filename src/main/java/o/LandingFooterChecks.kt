package o

import androidx.lifecycle.MutableLiveData
import app.DefaultAndroidInfoProviderOsVersionClosure2

// Written for o/BackgroundCheckLambda, which the landing page's first-commit presenter launches with itself and its
// LiveData: the check is the presenter's preference flag, the listener the LiveData.

typealias BackgroundChecker = DefaultAndroidInfoProviderOsVersionClosure2

typealias ResultListener<T> = MutableLiveData<T>

fun DefaultAndroidInfoProviderOsVersionClosure2.Companion.performCheck(): Boolean = isPreferenceFlagSet()

fun <T> MutableLiveData<T>.onResult(value: T) = postValue(value)
