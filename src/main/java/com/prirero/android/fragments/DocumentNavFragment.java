/*
 * Navigation screen for document nav docs: it inflates its layout, wraps it in a DocumentNavView
 * and returns that view's root.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.DocumentNavView;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) this.inflateFragmentView(inflater, container, 2131624100);
        navView = new DocumentNavView(this, navDoc, view);
        return navView.getRootView();
    }

    /**
     * Reloads do nothing on this screen.
     */
    @Override
    protected void onReloadTriggered() {

    }
}
