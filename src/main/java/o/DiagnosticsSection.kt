/*
 * A data holder pairing a header string with its list of diagnostics rows.
 */
package o

data class DiagnosticsSection(
    val header: String,
    val rows: List<DiagnosticsRow>
)
