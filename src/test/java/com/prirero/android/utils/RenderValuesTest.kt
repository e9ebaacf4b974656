/*
 * Checks that a RenderValues map passed to a Mustache template combines values set globally with
 * the ones it is given.
 */
package com.prirero.android.utils

import com.samskivert.mustache.Mustache
import org.junit.Assert.assertEquals
import org.junit.Test

class RenderValuesTest {
    @Test
    fun rendersGlobalValuesWithGivenOnesWinning() {
        RenderValues.put("ip_address", "10.0.0.2")
        RenderValues.put("x", "global")
        val template = Mustache.compiler().defaultValue("").compile("{{ip_address}} {{x}}")
        // The template reads ip_address only from the global values, while the given "x" overrides
        // the global "x", so "global" never appears.
        assertEquals("10.0.0.2 mine", template.execute(RenderValues(mapOf("x" to "mine"))))
    }
}
