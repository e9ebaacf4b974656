package o

/** Suspend block that runs the upload worker created by the owner's repository. */
class `MiscUtilsKt$9`(private val owner: MiscUtilsKt) {
  suspend operator fun invoke() = owner.repository.createUploadWorker().execute()
}
