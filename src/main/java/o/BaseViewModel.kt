/*
 * An empty open ViewModel for screens' view models to extend.
 */
package o

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
