package o

class DownloadClosure17(private val state: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        // Opens the dropdown by setting the shared expanded state to true.
        download.setExpanded(state, true)
    }
}
