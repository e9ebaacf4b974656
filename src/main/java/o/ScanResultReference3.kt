/*
 * Subclass whose generic supertype lets Jackson resolve ScanResult at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.qrscanner.ScanResult

class ScanResultReference3 : TypeReference<ScanResult>()
