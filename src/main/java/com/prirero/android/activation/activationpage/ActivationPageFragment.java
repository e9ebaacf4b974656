/*
 * The shared view side of the activation pages: subclasses hand it their title, description,
 * button and progress bar, and a presenter drives the page through the ActivationContract.View
 * methods here. Every move between pages goes through showFragment, which turns the back stack
 * flags into NavOptions. A move to the sync first builds SyncFragment directions, and an event's
 * policies pass through a dialog before the sync opens. Form fields built from ActivationInfo are
 * tagged with their field id, and spinner adapters are kept by that id so their values can be read
 * back.
 */
package com.prirero.android.activation.activationpage;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;
import com.prirero.android.dialogs.NoInternetDialog;
import com.prirero.android.fragments.sync.SyncFragment;
import com.prirero.android.fragments.sync.data.SyncParams;
import com.prirero.android.legalrequirements.PrireRoPolicyCreator;
import com.prirero.android.legalrequirements.data.LegalRequirement;
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog;
import com.prirero.android.models.ActivationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ActivationContract;
import o.DialogLauncher;

/**
 * Base of the activation pages (one per ActivationInfo page type): the title, the action button with its progress
 * bar, the legal requirement boxes, the form fields a page builds from its ActivationInfo fields, and the moves to
 * the other pages, the event list and the event's sync.
 */
public abstract class ActivationPageFragment extends Fragment
        implements ActivationContract.View, PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    /**
     * Key of the email argument for the event list and, in subclasses, for the sign-up page.
     */
    public static final String EMAIL_ARG = "email";

    protected TextView titleTextView;
    protected TextView descriptionTextView;
    /**
     * Set by subclasses through setButton. Any View works, but only a TextView button takes text
     * and a font colour.
     */
    private View button;
    private View progressBar;
    /**
     * Filled by createSpinnerInputField, and a second field with the same id replaces the first
     * adapter.
     */
    private final Map<String, SpinnerDataAdapter> spinnerDataAdapters = new HashMap<>();

    public View getButton() { return button; }

    public void setButton(View button) { this.button = button; }

    public View getProgressBar() { return progressBar; }

    public void setProgressBar(View progressBar) { this.progressBar = progressBar; }

    public boolean isButtonEnabled() { return button != null && button.isEnabled(); }

    /** The app's theme, which the pages' images and colours come from. */
    protected com.prirero.android.helpers.ThemeHelper getThemeHelper() { return com.prirero.android.helpers.ThemeHelper.Companion.getInstance(); }

    public Map<String, SpinnerDataAdapter> getActivationSpinnerDataAdapters() { return spinnerDataAdapters; }

    @Override
    public LifecycleOwner getLifecycleOwner() { return getViewLifecycleOwner(); }

    /** Moves to the page of the action or destination id; clearBackStack leaves only the new page. */
    @Override
    public void showFragment(int id, Bundle bundle, boolean addToBackStack, boolean clearBackStack) {
        NavOptions.Builder options = new NavOptions.Builder();
        // If clearBackStack is true, the whole nav_graph is popped inclusive and the new page is
        // the only entry. If both flags are false, the current destination is popped and the new
        // page replaces it. If addToBackStack is true and clearBackStack is false, no popUpTo is
        // set and the page is pushed. clearBackStack wins when both are true.
        if (clearBackStack) {
            options.setPopUpTo(R.id.nav_graph, true);
        } else if (!addToBackStack) {
            options.setPopUpTo(NavHostFragment.findNavController(this).getCurrentDestination().getId(), true);
        }
        NavHostFragment.findNavController(this).navigate(id, bundle, options.build());
    }

    @Override
    public void showEventListFragment(String email) {
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL_ARG, email);
        // The event list opens with the whole back stack cleared, so no activation page stays
        // beneath it.
        showFragment(R.id.to_fragment_event_list, bundle, true, true);
    }

    @Override
    public void showActivationListPageFragment() { showFragment(R.id.to_fragment_activation_list_page, new Bundle(), true, false); }

    @Override
    public void showActivationSsoFragment() { showFragment(R.id.to_fragment_activation_sso, new Bundle(), true, false); }

    @Override
    public void showActivationEventLoginFragment() { showFragment(R.id.to_fragment_activation_event_login, new Bundle(), true, false); }

    @Override
    public void showActivationUniversalLoginFragment() { showFragment(R.id.to_fragment_activation_universal_login, new Bundle(), true, false); }

    @Override
    public void showActivationEmailLoginFragment() { showFragment(R.id.to_fragment_activation_email, new Bundle(), true, false); }

    @Override
    public void showActivationAccountLoginLandingFragment() { showFragment(R.id.to_fragment_activation_account_login_landing, new Bundle(), true, false); }

    @Override
    public void showActivationThirdPartyLoginFragment() { showFragment(R.id.to_fragment_activation_third_party_login, new Bundle(), true, false); }

    @Override
    public void showActivationWithScanFragment() { showFragment(R.id.to_fragment_activation_with_scan, common.NavDocBundles.create(new com.prirero.android.models.navdoc.WebViewNavDoc(), false, false), true, false); }

    @Override
    public void showBackEndErrorDialog(int errorCode, String i18nKey) {
        // A null i18n key falls back to the generic activation assistance key.
        DialogLauncher.INSTANCE.launch(getChildFragmentManager(), errorCode,
                i18nKey != null ? i18nKey : "instantiation.activation_assistance", null, null);
    }

    /** The event's legal requirements are accepted in a dialog before the code is activated. */
    @Override
    public void showEventPolicyDialog(String activationCode, ArrayList<LegalRequirement> legalRequirements) {
        // The dialog's callback is a Kotlin function type, which is why the lambda returns
        // Unit.INSTANCE explicitly.
        EventPolicyDialog dialog = EventPolicyDialog.newInstance(() -> {
            openSync(activationCode);
            return kotlin.Unit.INSTANCE;
        });
        Bundle bundle = new Bundle();
        // The list travels as a Serializable, which ArrayList is.
        bundle.putSerializable(EventPolicyDialog.LEGAL_REQUIREMENTS_ARG, legalRequirements);
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "event_policy_dialog");
    }

    /** Opens the event's sync, which downloads and installs the event of the code. */
    protected void openSync(String activationCode) {
        // The sync is opened neither from the event list nor as an invitation. The action's id and
        // arguments go through showFragment, which pushes the sync on top of this page.
        NavDirections directions = SyncFragment.createDirections(activationCode,
                SyncParams.INSTANCE.openedFromEventList(false).isAnInvitation(false), null);
        showFragment(directions.getActionId(), directions.getArguments(), true, false);
    }

    @Override
    public void showToastMessage(String message) { Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show(); }

    @Override
    public void showNoInternetDialog() { new NoInternetDialog().show(getParentFragmentManager(), "no_internet_dialog"); }

    @Override
    public void displayTitleText(String title) { if (titleTextView != null) titleTextView.setText(title); }

    @Override
    public void displayDescriptionText(String description) { if (descriptionTextView != null) descriptionTextView.setText(description); }

    /**
     * These setters skip a null button or one that is not a TextView. The show, hide, enable and
     * disable methods below have no such check.
     */
    @Override
    public void displayButtonText(String text) { if (button instanceof TextView) ((TextView) button).setText(text); }

    @Override
    public void setButtonColor(int buttonColor) { if (button != null) button.setBackgroundColor(buttonColor); }

    @Override
    public void setButtonFontColor(int buttonFontColor) { if (button instanceof TextView) ((TextView) button).setTextColor(buttonFontColor); }

    @Override
    public void showButton() { button.setVisibility(View.VISIBLE); }

    /**
     * INVISIBLE keeps the button's space in the layout, while hideProgressBar uses GONE.
     */
    @Override
    public void hideButton() { button.setVisibility(View.INVISIBLE); }

    @Override
    public void enableButton() { button.setEnabled(true); }

    @Override
    public void disableButton() { button.setEnabled(false); }

    @Override
    public void showProgressBar() { if (progressBar != null) progressBar.setVisibility(View.VISIBLE); }

    @Override
    public void hideProgressBar() { if (progressBar != null) progressBar.setVisibility(View.GONE); }

    /** The positive button of a dialog with an activation code as its argument opens that code's sync. */
    @Override
    public void showDialog(String title, String message, String positiveButtonLabel, String negativeButtonLabel, Object additionalArg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(positiveButtonLabel, (dialog, which) -> {
                    if (additionalArg instanceof String) openSync((String) additionalArg);
                });
        // An empty negative label leaves the dialog with the positive button only.
        if (!negativeButtonLabel.isEmpty()) builder.setNegativeButton(negativeButtonLabel, null);
        builder.show();
    }

    public View createPrireRoPolicyView(ArrayList<LegalRequirement> legalRequirements) {
        // This fragment is the checkbox listener, so policy box ticks arrive at
        // onPolicyCheckBoxClicked, which subclasses override.
        return new PrireRoPolicyCreator(requireActivity(), this).createPrireRoPolicyView(legalRequirements);
    }

    /** A text field of the form, found again by its field id as tag. */
    public View createTextInputField(ActivationInfo.Field.FieldType fieldType, String id, String placeholder) {
        TextInputLayout layout = new TextInputLayout(requireContext());
        TextInputEditText editText = new TextInputEditText(layout.getContext());
        // Number, Password and Email fields get their own input types, and every other field type
        // is plain text.
        switch (fieldType) {
            case Number: editText.setInputType(InputType.TYPE_CLASS_NUMBER); break;
            case Password: editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); break;
            case Email: editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); break;
            default: editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        layout.addView(editText);
        // The hint sits on the layout rather than the edit text, so it floats above the entered
        // text.
        layout.setHint(placeholder);
        // The tag is the only link from the view back to its field id.
        layout.setTag(id);
        return layout;
    }

    /** A select field of the form, found again by its field id as tag. */
    public View createSpinnerInputField(String id, List<ActivationInfo.Value> values, String label) {
        Spinner spinner = new Spinner(requireContext());
        SpinnerDataAdapter adapter = new SpinnerDataAdapter(requireContext(), values);
        spinner.setAdapter(adapter);
        spinner.setPrompt(label);
        spinner.setTag(id);
        // Kept so that a spinner's values can be read back by field id through
        // getActivationSpinnerDataAdapters.
        spinnerDataAdapters.put(id, adapter);
        return spinner;
    }

    /**
     * This is a no-op here, and pages with policy boxes override it.
     */
    @Override
    public void onPolicyCheckBoxClicked() {}
}
