package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import common.WebViewHolder;
import common.WebViewPool;

public class FlushWebViewsPoolFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment frg) {
        WebViewPool pool = WebViewPool.getInstance();

        Set<Map.Entry<Integer, WebViewHolder>> webviews = pool.webViews.entrySet();
        for (Map.Entry<Integer, WebViewHolder> entry : webviews) {
            WebViewHolder webViewHolder = entry.getValue();

            pool.handler.obtainMessage(0, webViewHolder).sendToTarget();
        }
        webviews.clear();
    }
}
