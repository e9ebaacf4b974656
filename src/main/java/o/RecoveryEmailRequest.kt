package o

import java.io.IOException

/** The request that has the backend send the app lock's recovery e-mail. */
interface RecoveryEmailRequest {
    interface Callback {
        fun onSuccess()

        fun onFailure(e: IOException)
    }
}
