package com.prirero.android.activation.accountlogin.landing

import com.prirero.android.activation.activationpage.ActivationPageFragment

class ActivationAccountLoginLandingFragment : ActivationPageFragment()
