package o

import com.pspdfkit.document.DocumentSaveOptions
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

// Renamed names of the PDF SDK's files that stand for classes the tree or the served libraries have.

/** The edit text that the SDK's input views build on (o.FocusHighlightView). */
typealias BaseInputView = ui.BaseEditText

/** A mapping step (o.CheckpointSaver), as o.ObjectFunction. */
typealias ValueMapper = ObjectFunction

/** The document processor's run (o.ProcessToFileSubscriber) is RxJava's Flowable source and emitter. */
typealias EmitterSubscriber = FlowableOnSubscribe<Any>
typealias ProgressEmitter = FlowableEmitter<Any>

typealias DocumentSaveConfig = DocumentSaveOptions
