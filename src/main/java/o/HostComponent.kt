package o

/**
 * The component hosting the input dialog; its Callback is handed to InputDialogContract.bind.
 */
interface HostComponent {

    interface Callback
}
