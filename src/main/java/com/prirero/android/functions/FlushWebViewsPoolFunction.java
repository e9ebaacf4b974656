/*
 * Empties the shared web view pool: each pooled weak reference is posted to the pool's handler as
 * a message with what 0, and then the pool's map is cleared.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import java.lang.ref.WeakReference;

import o.PrireRoWebView;
import o.WebViewLoader;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment frg) {
        WebViewLoader pool = WebViewLoader.create();

        Set<Map.Entry<Integer, WeakReference<PrireRoWebView>>> webviews = pool.webViews.entrySet();
        for (Map.Entry<Integer, WeakReference<PrireRoWebView>> entry : webviews) {
            WeakReference<PrireRoWebView> webViewHolder = entry.getValue();

            // The weak reference itself is sent, not the view it points to, so an entry whose view
            // was already collected still produces a message.
            pool.handler.obtainMessage(0, webViewHolder).sendToTarget();
        }
        // Clearing the entry set view empties the backing map itself, after all messages have been
        // queued.
        webviews.clear();
    }
}
