package com.prirero.android.appscripts

import android.net.Uri
import java.io.File
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A feed post's media: the file named by "data" in the _media_meta map goes as a file part, the
 * params (the media meta included) as the "params" part.
 */
internal suspend fun AppScriptsExecutor.postFeedImageOrVideoMultipart(
        params: Map<String, Any>
): Pair<List<MultipartBody.Part>, MultipartBody.Part> {
    val mediaMeta = params["_media_meta"] as Map<*, *>
    val mediaPart = mediaPart("_media_meta", mediaMeta["data"] as String, mediaMeta["contentType"] as? String)
    return listOf(mediaPart) to convertParamsToPart(params)
}

/**
 * A note's images: each image block of note.rich_text_body sends the file named by its "url" as a
 * file part "image_<index>", the index counting image blocks only.
 */
internal suspend fun AppScriptsExecutor.postNoteImagesMultipart(
        params: Map<String, Any>
): Pair<List<MultipartBody.Part>, MultipartBody.Part> {
    val blocks = (params["note"] as Map<*, *>)["rich_text_body"] as List<*>
    val imageParts = blocks.filter { (it as? Map<*, *>)?.get("type") == "image" }
            .mapIndexed { index, block -> mediaPart("image_$index", (block as Map<*, *>)["url"] as String, "image/jpeg") }
    return imageParts to convertParamsToPart(params)
}

/** Reads a file path, or a content/file Uri, into a form-data file part. */
private suspend fun AppScriptsExecutor.mediaPart(name: String, data: String, contentType: String?): MultipartBody.Part =
    withContext(dispatcher) {
        val uri = Uri.parse(data)
        val bytes = if (uri.scheme == null || uri.scheme == "file") {
            File(uri.path ?: data).readBytes()
        } else {
            context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        }
        val fileName = uri.lastPathSegment ?: name
        MultipartBody.Part.createFormData(name, fileName, bytes.toRequestBody(contentType?.toMediaTypeOrNull()))
    }
