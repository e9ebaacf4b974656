/*
 * A page with no behaviour of its own beyond the shared activation page base.
 */
package com.prirero.android.activation.singlesignon

import com.prirero.android.activation.activationpage.ActivationPageFragment

class ActivationSsoFragment : ActivationPageFragment()
