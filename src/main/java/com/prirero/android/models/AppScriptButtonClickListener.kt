package com.prirero.android.models

import android.view.View
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.ServiceLocator

/**
 * Runs an app script when the view it listens to is clicked; with no script the click does nothing.
 * The script is the given [appScriptInfo], else the action of [appScriptButton]. With an [onResult]
 * the script's response is read as the button's new state and handed to it on the main thread.
 */
open class AppScriptButtonClickListener @JvmOverloads constructor(
    private val appScriptInfo: AppScriptInfo?,
    private val blockInfo: BlockInfo<*, *>? = null,
    private val appScriptButton: AppScriptButton? = null,
    private val viewHolder: BlockCreator.BlockViewHolder? = null,
    private val onResult: OnResult? = null
) : View.OnClickListener {

    /**
     * Result of the script run by a click; implementers override the forms they use.
     */
    interface OnResult {
        fun onSuccess(newAppScriptButtonState: Any?) {}

        fun onFailure(message: String?) {}

        fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {}

        fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {}
    }

    override fun onClick(v: View?) {
        val info = appScriptInfo ?: appScriptButton?.action ?: return
        val onResult = onResult
        if (onResult == null) {
            ServiceLocator.appScriptsExecutor.executeAppScript(info)
            return
        }
        ServiceLocator.scope.launch(Dispatchers.Main) {
            ServiceLocator.appScriptsExecutor.executeAppScriptFlow<AppScriptButton>(info, null) { error ->
                // Errors arrive off the main thread; the flow then ends empty.
                ServiceLocator.scope.launch(Dispatchers.Main) {
                    onResult.onFailure(error.message)
                    onResult.onError(error, viewHolder, blockInfo)
                }
            }
                .collect { newState ->
                    onResult.onSuccess(newState)
                    onResult.onSuccess(viewHolder, newState, blockInfo, listOf(newState))
                }
        }
    }
}
