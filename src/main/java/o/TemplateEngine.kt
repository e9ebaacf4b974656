package o

import com.prirero.android.utils.RenderValues

/** Renders a part of a lambda's section, such as one alternative of `a->b|c`, as a template of its own. */
object TemplateEngine {

    /** The part rendered against the global values; "" when it can't be rendered. */
    @JvmStatic
    fun evaluate(text: String, function: Any): String = TemplateRenderer.render(text, RenderValues()) ?: ""
}

/** The directives' name for the same renderer. */
typealias TemplateEvaluator = TemplateEngine
