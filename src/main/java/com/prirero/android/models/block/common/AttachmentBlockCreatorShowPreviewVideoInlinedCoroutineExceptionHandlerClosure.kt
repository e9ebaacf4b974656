/*
 * Handles failures of the video preview coroutine by logging the exception and showing a short
 * toast. The toast uses the application context, so it needs no activity or view.
 */
package com.prirero.android.models.block.common

import android.widget.Toast

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import o.Logger as ErrorLogger
import app.MainApplication

/**
 * Handler used to handle exception on show preview video cycle
 */
class AttachmentBlockCreatorShowPreviewVideoInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.logError(exception)
        Toast.makeText(MainApplication.getInstance(), "Video file is corrupted or empty", Toast.LENGTH_SHORT).show()
    }
}
