package shared

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import o.PrireRoRepository
import o.ServiceLocator

/** The blocked-user screen's state: the author blocked (ARGS_AUTHOR_ID) and the repository that unblocks. */
class BlockedUserViewModel(
    val userId: String?,
    val repository: PrireRoRepository = ServiceLocator.repository,
) : ViewModel() {

    /** Builds the view model for the fragment from its arguments. */
    class ViewModelFactory(private val fragment: Fragment, private val arguments: Bundle?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BlockedUserViewModel(arguments?.getString("ARGS_AUTHOR_ID")) as T
    }
}
