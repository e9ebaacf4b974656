/*
 * Collects the user's acceptance of an event's legal requirements. onCreateView reads the list
 * from the arguments, has PrireRoPolicyCreator build the checkbox views with this dialog as their
 * listener, and pins a Cancel/OK bar to the bottom of the main container. Each checkbox click
 * re-checks the list, and OK is enabled only while every requirement is accepted; accept then
 * stores the ids and runs the newInstance callback.
 */
package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.EventPolicyDialogBinding
import com.prirero.android.databinding.EventPolicyDialogBottomBarBinding
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ServiceLocator

/**
 * Lists an event's legal requirements (argument "legal_requirements") with a checkbox each; OK is
 * enabled once all are accepted, stores the accepted ids and runs the callback given to newInstance.
 */
class EventPolicyDialog : DialogFragment(), PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

    /**
     * Set only by newInstance and not kept in the arguments, so a recreated instance holds null
     * here.
     */
    private var onAccepted: (() -> Unit)? = null

    private var legalRequirements: ArrayList<LegalRequirement> = ArrayList()

    /**
     * Held between onCreateView and onDestroyView so the checkbox callback can reach the OK
     * button; when it is null, the ?. calls skip the update.
     */
    private var bottomBar: EventPolicyDialogBottomBarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager (rotation, restore), it holds no callback to run once accepted and closes.
        if (onAccepted == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or differently typed argument leaves an empty list, for which all() is true,
        // so OK starts enabled.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        legalRequirements = arguments?.getSerializable(LEGAL_REQUIREMENTS_ARG) as? ArrayList<LegalRequirement> ?: ArrayList()
        val binding = EventPolicyDialogBinding.inflate(inflater, container, false)
        binding.legalContainer.addView(PrireRoPolicyCreator(requireActivity(), this).createPrireRoPolicyView(legalRequirements))
        val bottomBar = EventPolicyDialogBottomBarBinding.inflate(inflater, binding.mainContainer, false)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        binding.mainContainer.addView(bottomBar.root, params)
        bottomBar.cancelButton.setOnClickListener { dismiss() }
        bottomBar.okButton.setOnClickListener { accept() }
        this.bottomBar = bottomBar
        // Gives OK its starting state before any checkbox is clicked.
        onPolicyCheckBoxClicked()
        return binding.root
    }

    override fun onDestroyView() {
        bottomBar = null
        super.onDestroyView()
    }

    override fun onPolicyCheckBoxClicked() {
        bottomBar?.okButton?.isEnabled = legalRequirements.all { it.isAccepted }
    }

    private fun accept() {
        if (!legalRequirements.all { it.isAccepted }) return
        // The ids go in as a set, so a duplicated id is stored once.
        ServiceLocator.legalRequirementsManager.storeEventLegalRequirementsAcceptedIds(legalRequirements.map { it.id }.toSet())
        dismiss()
        // The callback runs after dismiss has been requested, so the dialog is already closing
        // when it runs.
        onAccepted?.invoke()
    }

    companion object {
        const val LEGAL_REQUIREMENTS_ARG = "legal_requirements"

        @JvmStatic
        fun newInstance(onAccepted: () -> Unit): EventPolicyDialog =
            EventPolicyDialog().apply { this.onAccepted = onAccepted }
    }
}
