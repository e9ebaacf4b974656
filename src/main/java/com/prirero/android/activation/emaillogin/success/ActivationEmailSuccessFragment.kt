package com.prirero.android.activation.emaillogin.success

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment

/** The page after a mail was sent (the password reset link): its title and text, and a button to open the mail app. */
class ActivationEmailSuccessFragment : ActivationPageFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_email_activation_success, container, false)
        titleTextView = view.findViewById<TextView>(R.id.title)
        descriptionTextView = view.findViewById<TextView>(R.id.description)
        displayTitleText(requireArguments().getString("title").orEmpty())
        displayDescriptionText(requireArguments().getString("message").orEmpty())
        view.findViewById<View>(R.id.openEmailButton).setOnClickListener {
            startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
        }
        return view
    }
}
