/*
 * A three-argument function that composes one screen panel from a view event, a composer and a
 * change mask. It first widens the mask with whether the composer reports the event as changed,
 * then either skips the group or builds the panel. To build, it derives a width and height from
 * the event's size and the state holder's flag. It reads the first view entry's id and two values
 * from DragObserverHolder, then passes them to PanelKt.Box with two composable lambdas built from
 * the constructor fields, most of which are forwarded unchanged.
 */
package o

import android.net.Uri
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/**
 * Holds the inputs captured for one invocation; invoke reads them and never reassigns them.
 */
internal class RumRawEventWebViewEventClosure1x1(private val view: StudioScreenState,
  
  private val modifier: ScreenModifier,
  
  private val changedFlags: Int,
  
  private val stateHolder: StateHolder,
  
  private val submission: SubmissionState.Details,
  
  private val entries: List<Entry>,
  
  private val onClickNavigate: () -> Unit,
  
  private val onToggle: (Boolean) -> Unit,
  
  private val onRefresh: () -> Unit,
  
  private val onDismiss: () -> Unit,
  
  private val onShare: () -> Unit,
  
  private val onCopy: () -> Unit,
  
  private val onSelect: (String) -> Unit,
  
  private val flags: Int,
  
  private val animator: AnimateRemove,
  
  private val onConfirm: (String, Boolean) -> Unit,
  
  private val onOpen: (String) -> Unit,
  
  private val onClose: (String) -> Unit,
  
  private val onLink: (Uri) -> Unit,
  
  private val onTitle: (String) -> Unit,
  
  private val onBody: (String) -> Unit,
  
  private val onDone: () -> Unit,
  
  private val errors: List<ErrorProvider>,
  
  private val companion: NetworkEvents) : Lambda<Unit>(3), (ViewEvent, ComposerScope, Int) -> Unit {
  override operator fun invoke(
    event: ViewEvent,
    composer: ComposerScope,
    changed: Int
  ) {
    var changed: Int = changed
    // When none of the bits in 14 are set, 4 is added if the composer reports the event changed,
    // else 2; for example, a mask of 0 becomes 4 or 2.
    if ((changed and 14) == 0) {
      changed = changed or if (composer.changed(event)) 4 else 2
    }
    // Skip only when the inputs are unchanged and the composer allows skipping
    if ((changed and 91) != 18 || !composer.skipping) {
      val tracer: TraceHandler? = ComposerHolder.tracer
      if (tracer != null && tracer.isTracing()) {
        Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.StudioScreen.<anonymous>.<anonymous> (StudioScreen.kt:77)", "")
      }
      
      val width: Float = SizeUtils.dp(event.size())
      val holder: EmptyLambdaHolder = composer.consume(SnackbarLocals.localDensity() as CompositionKey) as EmptyLambdaHolder
      // When the flag is true, the height fits the pixel size minus a 16:9 share of the width; for
      // example, 1000 − 320 × 9 / 16 = 820.
      val height: Float = if ((stateHolder.state as ObservableValue).value() as Boolean) {
        holder.fitHeight(SizeUtils.px(event.size()) - width * 9.0f / 16.0f)
      } else {
        holder.fitWidth(SizeUtils.px(event.size()))
      }
      // Throws if view.entries is empty.
      val targetElevation: Long = view.entries.get(0).id
      val value: DragObserverHolder.Defaults = DragObserverHolder.defaults
      val defaultElevation: Long = DragObserverHolder.touchSlop()
      val value1: DragObserverHolder.Defaults = DragObserverHolder.defaults
      val viewConfiguration: Long = DragObserverHolder.viewConfiguration()
      
      // With changedFlags 7168, the last mask is 896 or 0x6D80006.
      PanelKt.Box(
        ComposableLambdas.composableLambda(composer, 1372930976, StudioScreenLambda(height, submission, stateHolder, entries, changedFlags)),
        null,
        modifier,
        null,
        0.0f,
        targetElevation,
        defaultElevation,
        viewConfiguration,
        ComposableLambdas.composableLambda(composer, 719760408, RumRawEventWebViewEventClosure1x1x2(stateHolder, submission, event, changedFlags, onClickNavigate, entries, onToggle, onRefresh, onDismiss, onShare, onCopy, onSelect, flags, animator, onConfirm, onOpen, onClose, onLink, onTitle, onBody, onDone, errors, companion)),
        composer,
        changedFlags shr 3 and 896 or 0x6D80006,
        26,
      )
    } else {
      // Nothing is composed for this group on this pass.
      composer.skipToGroupEnd()
    }
  }
}
