package o

import com.samskivert.mustache.Template
import java.io.Writer

/** The template side of a mustache directive call. */
object TemplateBody {

    /** The section a directive was called with: jmustache's [Template.Fragment]. */
    class Body(private val fragment: Template.Fragment) {
        /** Renders the section against its current values. */
        fun render(out: Writer) = fragment.execute(out)

        override fun toString(): String = fragment.decompile()
    }
}
