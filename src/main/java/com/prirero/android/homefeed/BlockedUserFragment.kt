/*
 * Shows a Compose screen for a blocked user inside a fragment and lets the user unblock them.
 * onCreateView hosts a ComposeView, and BlockedUserContent draws an icon, a title, a message and a
 * button. The button opens a confirmation dialog in unblockUser. Confirming deletes the block
 * record through the view model's tracer database and navigates up.
 */
package com.prirero.android.homefeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.vattenfall.prirero.R
import kotlinx.coroutines.launch
import o.DatadogPluginConfig as BlockedUserViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import o.ServiceLocator

class BlockedUserFragment : CoreFragment() {

    /**
     * Built on first access by a factory that receives this fragment and its arguments bundle.
     */
    internal val viewModel: BlockedUserViewModel by createViewModelLazy(
        BlockedUserViewModel::class,
        BlockedUserFragmentSpecialInlinedViewModelsDefaultClosure2(
            BlockedUserFragmentSpecialInlinedViewModelsDefaultClosure(this)
        ),
        factoryProducer = { BlockedUserViewModel.Factory(this, arguments) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // Disposes the composition when the view tree's lifecycle owner is destroyed, which ties
        // it to the fragment's view rather than to window detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Read once when the view is created, so a later appearance change only shows after the
        // view is recreated.
        val isDarkMode = ServiceLocator.contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
        composeView.setContent { BlockedUserFragmentOnCreateViewClosure1x1x1(isDarkMode, this, composeView) }
        return composeView
    }

    @Composable
    fun BlockedUserContent(viewModel: BlockedUserViewModel) {
        val contrastModeHelper = ServiceLocator.contrastModeHelper
        val isDarkMode = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
        val translations = trHelper
        // Uses the Background3 palette colour only when the helper reports an appearance, and
        // otherwise white. The title colour below depends on dark mode alone.
        val background = if (contrastModeHelper.hasAppearance()) Color(contrastModeHelper.colorOf(ContrastModeColor.Background3)) else Color.White
        // Fills the screen, stacks children from the top and centres them horizontally.
        Column(Modifier.fillMaxSize().background(background), Arrangement.Top, Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.ic_blocked_user), "blocked user icon", Modifier.padding(top = 63.dp).size(32.dp))
            val titleColor = if (isDarkMode) {
                Color.White
            } else {
                Color.Black
            }
            Text(translations.getString("block_user.blocked_screen.title"), Modifier.padding(57.dp, 16.dp, 57.dp, 0.dp), titleColor,
                14.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis)
            // The message uses a fixed grey in both modes, with 16dp below it before the button.
            Text(translations.getString("block_user.blocked_screen.message"), Modifier.padding(57.dp, 0.dp, 57.dp, 16.dp),
                Color(0xFF7F8082), 14.sp, textAlign = TextAlign.Center)
            // The button takes its background from the navigation bar colour and its label colour
            // from the navigation bar title colour.
            val buttonColors = ButtonDefaults.buttonColors(Color(themeHelper.navigationBarColor()), Color(themeHelper.navigationBarTitleColor()))
            // Clicking only opens the confirmation dialog, and nothing is deleted until the user
            // confirms.
            Button({ unblockUser(viewModel) }, Modifier.padding(bottom = 63.dp), colors = buttonColors) {
                BlockedUserFragmentBlockedUserContentClosure1x2(translations, this@BlockedUserFragment)
            }
        }
    }

    private fun unblockUser(viewModel: BlockedUserViewModel) {
        // Without an attached activity no dialog is built and the click has no effect.
        activity?.let {
            MaterialAlertDialogBuilder(it).apply {
                setTitle(trHelper.getString("block_user.unblock_modal.title"))
                setMessage(trHelper.getString("block_user.unblock_modal.message"))
                // With a null authorId the delete is skipped, but the screen still navigates up
                // below.
                setPositiveButton(trHelper.getString("block_user.unblock_modal.button_confirm")) { _, _ ->
                    val userId = viewModel.authorId
                    if (userId != null) {
                        val repository = viewModel.tracer
                        // Without a signed-in event nothing is deleted, yet the screen still navigates up.
                        if (repository.isEventInitialized) {
                            // This value is read on the calling thread before the launch, so the
                            // coroutine uses the value from confirm time.
                            val appEIDPID = repository.event.appEIDPID
                            // The delete runs on the app's scope, not the fragment's, so
                            // leaving the screen right after does not cancel it.
                            ServiceLocator.scope.launch { repository.database.getUploadWorkerDao().deleteBlockedUser(appEIDPID, userId) }
                        }
                    }
                    // Runs right after the launch without waiting for the delete to complete.
                    NavHostFragment.findNavController(this@BlockedUserFragment).navigateUp()
                }
                // The dialog closes on this button without any other action.
                setNegativeButton(trHelper.getString("block_user.unblock_modal.button_cancel")) { _, _ ->
                    // Cancel does nothing
                }
                create().show()
            }
        }
    }
}
