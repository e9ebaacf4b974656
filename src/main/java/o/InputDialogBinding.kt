package o

/**
 * What InputDialogContract.bind returns: the dialog tied to its callback and options.
 */
interface InputDialogBinding
