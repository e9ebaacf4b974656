package app

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The activation pages' theme (ActivationPresenter.applyTheme, which the landing page runs) parses a default button
 * colour that is an emptied string (hidden data) and fails there; behind that read it runs as written, over a plain
 * grey default. Listed in robolectric.properties.
 */
@Implements(ActivationPresenter::class)
class ShadowButtonColorDefault {
    @RealObject
    lateinit var presenter: ActivationPresenter

    @Implementation
    fun applyTheme() {
        ActivationPresenter::class.java.getDeclaredField("defaultButtonColor").apply { isAccessible = true }.set(presenter, "#607D8B")
        reflector(Written::class.java, presenter).applyTheme()
    }

    @ForType(ActivationPresenter::class)
    interface Written {
        @Direct
        fun applyTheme()
    }
}
