package o

import com.samskivert.mustache.Template
import java.io.Writer

/** The template side of a mustache lambda call. */
object TemplateSource {

    /** The section a lambda was called with: jmustache's [Template.Fragment]. */
    class Node(private val fragment: Template.Fragment) {
        /** The section's text as written, unrendered. */
        val text: String get() = fragment.decompile()

        /** Renders the section against its current values. */
        fun renderTo(out: Writer) = fragment.execute(out)

        override fun toString(): String = fragment.decompile()
    }
}
