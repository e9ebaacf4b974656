package com.prirero.android.activation.emaillogin.main

import com.prirero.android.activation.activationpage.ActivationPageFragment

class ActivationEmailFragment : ActivationPageFragment()
