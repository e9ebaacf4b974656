package o

import com.prirero.android.lock.data.LockFieldType

/**
 * Interface with a resolve method that yields a Long from two inputs. It also nests two callback
 * contracts: a start/end recorder and a lock-screen view.
 */
interface TimeProvider{

    interface Recorder{
        fun record(startTime: String, endTime: String)
    }

    interface LockView{
        fun showToastMessage(message: String)
        fun showError(field: LockFieldType, errorMessage: String)
        fun hideView()
        fun clearErrors()
    }

    fun resolve(first:EmptyLambdaHolder,second:ResolveInput.Data):Long
}
