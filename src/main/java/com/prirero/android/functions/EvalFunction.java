/*
 * Function that runs the "js" parameter as JavaScript in the first child of a web view container
 * in the fragment's activity, looking first for the scan container and then for the general one.
 * When neither container exists, nothing happens.
 */
package com.prirero.android.functions;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.vattenfall.prirero.R;

import o.Logger;

class EvalFunction extends PrireRoFunction {

    EvalFunction() {
    }

    @Override
    public void execute(Fragment fragment) {
        String javascript = (String) getParameters().get("js");
        try {
            ViewGroup webViewContainer = fragment.getActivity().findViewById(R.id.scan_webview_container);
            if (webViewContainer == null) {
                webViewContainer = fragment.getActivity().findViewById(R.id.web_view_container);
            }
            if (webViewContainer != null) {
                // The first child is cast to WebView; an empty container, a non-WebView child or a
                // detached fragment with no activity throws, and that exception is caught and
                // logged below.
                WebView webView = (WebView) webViewContainer.getChildAt(0);
                webView.loadUrl("javascript:" + javascript);
            }
        } catch (Exception e) {
            Logger.logException(e, "Impossible to execute eval function: ");
        }
    }
}
