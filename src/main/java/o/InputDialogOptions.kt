package o

/**
 * The options an input dialog is bound with (InputDialogContract.bind).
 */
class InputDialogOptions
