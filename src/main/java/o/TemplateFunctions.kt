package o

import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import java.io.Writer

/** The app's mustache lambdas (`{{#prirero.…}}…{{/prirero.…}}`). */
object TemplateFunctions {

    /** A jmustache [Mustache.Lambda] that gets its section as a [TemplateSource.Node] and the section's values. */
    interface TemplateFunction : Mustache.Lambda {
        fun execute(owner: TemplateSource.Node, template: Any?, out: Writer)

        override fun execute(frag: Template.Fragment, out: Writer) = execute(TemplateSource.Node(frag), frag.context(), out)
    }
}
