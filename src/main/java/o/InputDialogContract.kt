/*
 * Declares the presenter and view roles of an input dialog. bind pairs a host callback with
 * options and returns an InputDialogBinding.
 */
package o

interface InputDialogContract {

    interface Presenter {
        fun cancel()

        fun start()

        fun submit(text: String, listener: View.Listener)
    }

    fun bind(callback: HostComponent.Callback, options: InputDialogOptions): InputDialogBinding

    interface View {
        fun closeView()

        fun hideInputText()

        fun disableButtons()

        fun enableButtons()

        fun hideProgressBar()

        fun showInputText()

        fun showProgressBar()

        fun setSubtitle(subtitle: String)

        fun setTitle(title: String)

        fun showToastMessage(message: String)

        /**
         * Declares no members here.
         */
        interface Listener
    }
}
