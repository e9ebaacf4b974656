/*
 * Function that records an export-contact analytics event and then opens the system contact
 * editor, prefilled from its parameters. Each parameter is read by key and turned into text with
 * toString, and a missing value becomes an empty string. First and last name are joined with a
 * space into the single name field, and the phone and email are tagged as work entries.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.utils.analytics.events.ExportContactEvent;

import java.util.Map;

import common.AnalyticsTracker;

class AddContactFunction extends PrireRoFunction {
    private static final String firstNameKey = "fname";
    private static final String lastNameKey = "lname";
    private static final String companyKey = "company";
    private static final String positionKey = "position";
    private static final String phoneKey = "phone";
    private static final String emailKey = "email";
    private static final String notesKey = "notes";

    @Override
    public void execute(Fragment fragment) {
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        ExportContactEvent event = new ExportContactEvent();
        // The event is tracked only when shouldTrack allows it, and it is tracked before the
        // editor opens, so it is recorded even if the user then cancels.
        if (AnalyticsTracker.shouldTrack(event)) {
            analyticsTracker.track(event);
        }
        Map<String, Object> parameters = getParameters();
        Object firstNameValue = parameters.get(firstNameKey);
        // Example: a parameter value of 42 becomes "42", and an absent key becomes "".
        String firstName = firstNameValue == null ? "" : firstNameValue.toString();
        Object lastNameValue = parameters.get(lastNameKey);
        String lastName = lastNameValue == null ? "" : lastNameValue.toString();
        Object companyValue = parameters.get(companyKey);
        String company = companyValue == null ? "" : companyValue.toString();
        Object positionValue = parameters.get(positionKey);
        String position = positionValue == null ? "" : positionValue.toString();
        Object phoneValue = parameters.get(phoneKey);
        String phone = phoneValue == null ? "" : phoneValue.toString();
        Object emailValue = parameters.get(emailKey);
        String email = emailValue == null ? "" : emailValue.toString();
        Object notesValue = parameters.get(notesKey);
        String notes = notesValue == null ? "" : notesValue.toString();

        // An insert of the raw-contact content type opens the editor for a new contact; when both
        // names are absent, the name extra is a single space.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setType(ContactsContract.RawContacts.CONTENT_TYPE)

                .putExtra(ContactsContract.Intents.Insert.NAME, firstName + " " + lastName)
                .putExtra(ContactsContract.Intents.Insert.COMPANY, company)
                .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, position)

                .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
                .putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK)

                .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
                .putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK)

                .putExtra(ContactsContract.Intents.Insert.NOTES, notes)

                .putExtra("finishActivityOnSaveCompleted", true);
        // Started for a result, so the outcome reaches the fragment's onActivityResult under this
        // request code.
        fragment.startActivityForResult(intent, 27083);
    }
}
