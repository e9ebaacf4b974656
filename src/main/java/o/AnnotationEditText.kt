package o

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** Text field of the annotation dialogs (NewAnnotationDialog, EditAnnotationDialog). */
class AnnotationEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
