package com.prirero.android.legalrequirements

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Both streams are closed when copying ends or throws; an existing file is overwritten.
 */
fun File.copyInputStreamToFile(inputStream: InputStream) {
    inputStream.use { input ->
        FileOutputStream(this).use { fileOut ->
            input.copyTo(fileOut)
        }
    }
}
