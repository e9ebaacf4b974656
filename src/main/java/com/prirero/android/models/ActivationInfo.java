/*
 * Describes the activation flow as bound by Jackson from JSON and kept Serializable: page
 * descriptions with their labels and form fields, i18n strings, two footer actions and app-mode
 * flags. ActivationType, Field and Footer each keep their type as a raw string. Each turns it into
 * an enum through a fromString loop that returns Unknown for any unmatched id, null included. The
 * page Type enum also carries the fragment class for that page, so "sso" resolves straight to
 * ActivationSsoFragment. Form fields sort by their order value through compareTo.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.activation.accountlogin.landing.ActivationAccountLoginLandingFragment;
import com.prirero.android.activation.activationpage.ActivationPageFragment;
import com.prirero.android.activation.emaillogin.main.ActivationEmailFragment;
import com.prirero.android.activation.eventlogin.ActivationEventLoginFragment;
import com.prirero.android.activation.singlesignon.ActivationSsoFragment;
import com.prirero.android.activation.thirdpartylogin.ActivationThirdPartyLoginFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivationInfo implements Serializable {
    @JsonProperty("pages")
    public List<ActivationType> pages;

    @JsonProperty("i18n")
    public Map<String, Object> i18n;

    /**
     * Both footers are read through Footer.getType, so an unrecognised action type comes back as
     * FooterType.Unknown rather than null.
     */
    @JsonProperty("left_footer_action")
    public Footer leftFooter;

    @JsonProperty("right_footer_action")
    public Footer rightFooter;

    @JsonProperty("public_app")
    public boolean publicApp;

    @JsonProperty("public_app_init_url")
    public String publicAppUrl;

    @JsonProperty("universal_app_mode")
    public boolean universalAppMode;

    @JsonProperty("show_foss")
    public boolean showFoss;

    /**
     * Most fields are display strings copied from JSON and stay null when their key is absent.
     * paxField starts as "" and form as an empty HashMap, so they are non-null unless the JSON
     * sets them to null.
     */
    public static class ActivationType implements Serializable {
        @JsonProperty("title")public String title;
        @JsonProperty("text")public String text;
        @JsonProperty("type")public String type;
        @JsonProperty("endpoint")public String endpoint;
        @JsonProperty("hint")public String hint;

        @JsonProperty("manual_login")public String manualLogin;
        @JsonProperty("sign_in")public String signIn;
        @JsonProperty("sign_up")public String signUp;
        @JsonProperty("continue")public String continueLabel;
        @JsonProperty("pax_field")public String paxField = "";
        @JsonProperty("pax_field_label")public String paxFieldLabel;
        @JsonProperty("email_label")public String emailLabel;
        @JsonProperty("email_placeholder")public String emailPlaceholder;
        @JsonProperty("signup_description")public String signUpDescription;
        @JsonProperty("signin_description")public String signInDescription;
        @JsonProperty("email_description")public String emailDescription;
        @JsonProperty("password_label")public String passwordLabel;
        @JsonProperty("password_placeholder")public String passwordPlaceholder;
        @JsonProperty("confirm_password_label")public String confirmPasswordLabel;
        @JsonProperty("hint_password_key")public String hintPasswordKey;
        @JsonProperty("forgotten_password_label")public String forgottenPasswordLabel;
        @JsonProperty("forgotten_password_description")public String forgottenPasswordDescription;
        @JsonProperty("send_activation_email_button_title")public String resendActivationLabel;
        @JsonProperty("send_activation_email_button_description")public String resendActivationDescription;
        @JsonProperty("send_activation_confirmation_description")public String resendActivationConfirmationDescription;
        @JsonProperty("activation_button_title")public String activationButtonTitle;
        @JsonProperty("login_button_title")public String loginButtonTitle;
        @JsonProperty("signup_confirmation_label")public String signupConfirmationLabel;
        @JsonProperty("account_login_wrong_password")public String accountLoginWrongPassword;

        /**
         * The map is keyed by field name and carries no order of its own, so display order has to
         * come from sorting the Field values with compareTo.
         */
        @JsonProperty("form") public HashMap<String, Field> form = new HashMap<>();
        @JsonProperty("form_title") public String formTitle;

        @JsonProperty("confirmation_title") public String confirmationTitle;
        @JsonProperty("confirmation_text") public String confirmationText;
        @JsonProperty("confirmation_button") public String confirmationButton;
        @JsonProperty("confirmation_secondary_text") public String confirmationSecondaryText;
        @JsonProperty("confirmation_open_email_button") public String confirmationOpenEmailButton;
        @JsonProperty("confirmation_secondary_button_title") public String confirmationSecondaryButtonTitle;

        @JsonProperty("magic_link_title") public String magicLinkTitle;

        @JsonProperty("placeholder") public String placeholder;
        @JsonProperty("activation_list_title") public String activationListTitle;
        @JsonProperty("sign_up_button_title") public String signUpButtonTitle;

        @JsonProperty("email_form_create") public String emailFormCreateTitle;
        @JsonProperty("email_form_update") public String emailFormUpdateTitle;

        @JsonProperty("notices_html") public String noticesHtml;
        /**
         * Boxed Boolean, so an absent key leaves null, while the primitive requireLegalConsent
         * below defaults to false.
         */
        @JsonProperty("hide_legals") public Boolean hideLegals;
        @JsonProperty("require_legal_consent") public boolean requireLegalConsent;

        @JsonProperty("sign_up_confirmation_title") public String signUpConfirmationTitle;
        @JsonProperty("sign_up_confirmation_text") public String signUpConfirmationText;
        @JsonProperty("sign_up_confirmation_secondary_text") public String signUpConfirmationSecondaryText;
        @JsonProperty("sign_up_confirmation_open_email_button") public String signUpConfirmationOpenEmailButton;
        @JsonProperty("sign_up_confirmation_secondary_button_title") public String signUpConfirmationSecondaryButtonTitle;
        @JsonProperty("email_resend_dialog_title") public String emailResendDialogTitle;
        @JsonProperty("email_resend_dialog_message") public String emailResendDialogMessage;

        @JsonProperty("password_reset_confirmation_title") public String passwordResetConfirmationTitle;
        @JsonProperty("password_reset_confirmation_text") public String passwordResetConfirmationText;
        @JsonProperty("password_reset_confirmation_secondary_text") public String passwordResetConfirmationSecondaryText;
        @JsonProperty("password_reset_confirmation_open_email_button") public String passwordResetConfirmationOpenEmailButton;
        @JsonProperty("password_reset_confirmation_secondary_button_title") public String passwordResetConfirmationSecondaryButtonTitle;

        /**
         * Parses type on each call. "account_login" gives AccountLogin, and null or any other id
         * gives Unknown, which still opens ActivationEmailFragment.
         */
        public Type getType() { return Type.fromString(type); }
    }

    public static class Value implements Serializable {
        @JsonProperty("identifier") public String identifier;
        @JsonProperty("text") public String text;
    }

    /**
     * label and placeholder start as "", so an absent key gives an empty string rather than null,
     * while values may stay null.
     */
    public static class Field implements Serializable, Comparable<Field> {
        @JsonProperty("label") public String label = "";
        @JsonProperty("placeholder") public String placeholder = "";
        @JsonProperty("values") public List<Value> values;
        @JsonProperty("type") public String type;
        @JsonProperty("order") public int order;
        @JsonProperty("optional") public boolean optional;

        public FieldType getType() { return FieldType.fromString(type); }

        public enum FieldType implements Serializable {
            Textfield("textfield"),
            Number("number"),
            Password("password"),
            Email("email"),
            Select("select"),

            /**
             * The literal id "unknown" also matches this constant, which gives the same result as
             * the fallback.
             */
            Unknown("unknown");

            public String id;
            FieldType(String id) { this.id = id; }

            public static FieldType fromString(String typeStr) {
                for (FieldType type : FieldType.values()) {
                    // The constant's id is the receiver of equals, so a null typeStr just fails
                    // every match and returns Unknown instead of throwing.
                    if (type.id.equals(typeStr))
                        return type;
                }

                return Unknown;
            }
        }

        @Override
        public int compareTo(Field field) {
            // Integer.compare instead of subtraction keeps extreme orders correct: order
            // Integer.MIN_VALUE against 1 is less, where a subtraction would overflow to a
            // positive result.
            return Integer.compare(order, field.order);
        }
    }

    public static class Footer implements Serializable {
        @JsonProperty("type") public String type;
        @JsonProperty("email") public String email;
        @JsonProperty("body") public String body;
        @JsonProperty("subject") public String subject;
        @JsonProperty("error") public String error;
        @JsonProperty("url") public String url;
        @JsonProperty("title") public String title;

        /**
         * Maps "email" to Email and "url" to Url, and any other string, null included, to Unknown.
         */
        public FooterType getType() { return FooterType.fromString(type); }

        public enum FooterType implements Serializable {
            Email("email"),
            Url("url"),

            Unknown("unknown");

            public String id;
            FooterType(String id) { this.id = id; }

            public static FooterType fromString(String typeStr) {
                for (FooterType type : FooterType.values()) {
                    // As in FieldType, a null typeStr fails each equals check and falls through to
                    // Unknown.
                    if (type.id.equals(typeStr))
                        return type;
                }

                return Unknown;
            }
        }
    }

    /**
     * Each constant pairs its JSON id with the fragment class used for that page. Unknown reuses
     * ActivationEmailFragment, the same class as Standard, so an unrecognised page type still gets
     * the email page.
     */
    public enum Type implements Serializable {
        Standard("standard", ActivationEmailFragment.class),
        ThirdPartyLogin("third_party_login", ActivationThirdPartyLoginFragment.class),
        Sso("sso", ActivationSsoFragment.class),
        AccountLogin("account_login", ActivationAccountLoginLandingFragment.class),
        StandardPlus("standard_plus", ActivationEventLoginFragment.class),

        Unknown("unknown", ActivationEmailFragment.class);

        public String id;
        public Class<? extends ActivationPageFragment> activationPageFragmentClass;
        Type(String id, Class<? extends ActivationPageFragment> activationPageFragmentClass) {
            this.id = id;
            this.activationPageFragmentClass = activationPageFragmentClass;
        }

        public static Type fromString(String typeStr) {
            for (Type type : Type.values()) {
                // Loops over all constants in declaration order, so the first matching id wins,
                // and a null typeStr yields Unknown.
                if (type.id.equals(typeStr))
                    return type;
            }

            return Unknown;
        }
    }
}
