package o

import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import java.io.Writer

/** The app's mustache directives, lambdas that compare or pick rendered values. */
object Directives {

    /** A jmustache [Mustache.Lambda] that gets its section as a [TemplateBody.Body] and the section's values. */
    interface Directive : Mustache.Lambda {
        fun read(body: TemplateBody.Body, args: Any, writer: Writer)

        override fun execute(frag: Template.Fragment, out: Writer) = read(TemplateBody.Body(frag), frag.context(), out)
    }
}
