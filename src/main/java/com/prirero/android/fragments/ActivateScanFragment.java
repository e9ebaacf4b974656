/*
 * Base screen for scanning activation codes. It inflates the scan layout, wraps it in a ScanView,
 * shows the action bar on resume and gives it a localized title. Each scanned string is sorted
 * into one of two cases and handed to abstract callbacks for subclasses: invitation links with an
 * email and token, or an activation code taken from an app-scheme link, from a URL's "code"
 * parameter, or from the raw text.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import app.MainApplication;
import o.Logger;
import o.Localizer;
import o.ScanView;

abstract public class ActivateScanFragment extends ScanNavFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared before the layout is inflated.
        hasToolbar = false;

        View view = inflateFragmentView(inflater, container, 2131624132);
        navView = new ScanView(this, navDoc, view);
        return view;
    }

    @Override
    public void onResume() {
        // Set before super.onResume() runs.
        super.isActivationScanFragment = true;

        AppCompatActivity activity = (AppCompatActivity) this.requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.show();
        }

        super.onResume();
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void setNavMenu() {
        super.setNavMenu();
        AppCompatActivity activity = (AppCompatActivity)this.requireActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Localizer.INSTANCE.translate("instantiation.scan.title"));
        }
    }

    /**
     * Handles a scanned code: invitation links, app scheme activation links and URLs carrying a code parameter.
     *
     * @param activationCode The scanned code.
     */
    @Override
    protected void runScanEvents(String activationCode) {
        MainApplication appLinks = MainApplication.getInstance();

        // Any text containing "invite" lands here; if either the email or the token parameter is
        // missing, the whole unchanged text falls through to onActivationCodeScanned.
        if (activationCode.contains("invite")) {
            Uri scannedUri = Uri.parse(activationCode);
            String email = scannedUri.getQueryParameter("email");
            String invitationToken = scannedUri.getQueryParameter("invitationToken");

            if (email != null && invitationToken != null) {
                this.onInvitationEmailScanned(invitationToken, email);
                return;
            }
        } else if (activationCode.startsWith(appLinks.getUriScheme())) {
            // Removes every "<scheme>://act?" so that "<scheme>://act?ABC" yields "ABC"; a scheme
            // link without that exact part passes through unchanged.
            activationCode = activationCode.replace(appLinks.getUriScheme() + "://act?", "");
        } else {
            // If no code can be pulled out, the raw scanned text is used as the code.
            String code = getCodeFromUrl(activationCode);
            if (code != null) {
                activationCode = code;
            }
        }

        this.onActivationCodeScanned(activationCode);
    }

    public abstract void onActivationCodeScanned(String code);

    public abstract void onInvitationEmailScanned(String invitationToken, String email);


    protected String getCodeFromUrl(String activationCode) {
        try {
            URL url = new URL(activationCode);
            String query = url.getQuery();
            if (query == null) {
                return null;
            }
            String[] pairs = query.split("&");
            Map<String, String> queryMap = new HashMap<>();
            for (String pair : pairs) {
                String key = pair.split("=")[0];
                String value = pair.split("=")[1];
                queryMap.put(key, value);
            }
            return queryMap.get("code");
        } catch (Exception mue) {
            Logger.logError("Impossible to parse url with activation code", mue);
            return null;
        }
    }
}
