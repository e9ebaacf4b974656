package com.prirero.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirero.android.appscripts.AppScriptsExecutor;

import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.ActionFailureCallback;
import o.ActionSuccessCallback;
import o.TemplateRenderer;

/**
 * Nav screen whose views are driven by a separate view object (navView) built in onCreateView.
 */
public abstract class NavFragment<ND extends NavDoc, V> extends NavFrg<ND> {

    /**
     * The screen's doc, set in onCreate from the arguments or the saved state.
     */
    protected ND navDoc;

    /**
     * Null until onCreateView has built it.
     */
    protected V navView;

    public NavFragment() {
        super();
    }

    public NavFragment(@LayoutRes int layout) {
        super(layout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navDoc = getNavDoc();
    }

    @Nullable
    public V getNavView() {
        return navView;
    }

    public void setNavView(V navView) {
        this.navView = navView;
    }

    /**
     * Runs the events of the given type among events: each target, rendered with values, goes to the
     * activity as a function url.
     */
    public void executeEvents(List<NavEvent> events, NavEvent.NavEventType type, RenderValues values) {
        for (NavEvent event : events) {
            if (event.getType() != type) continue;
            String target = TemplateRenderer.render(event.getTarget(), values);
            if (target == null) continue;
            Intent intent = new Intent(AppScriptsExecutor.EXECUTE_PRIRERO_FUNCTION).putExtra("target", target);
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
        }
    }

    /**
     * Runs a tapped navigation bar action, then tells how it ended: onSuccess when it ran, onFailure
     * with the error when it threw.
     */
    public void handleNavigationAction(NavigationBarAction action, ActionSuccessCallback onSuccess, ActionFailureCallback onFailure) {
        try {
            handleNavigationAction(action);
            onSuccess.run();
        } catch (RuntimeException e) {
            onFailure.invoke(e);
        }
    }

    /**
     * Inflates the screen's layout without attaching it to the container.
     */
    protected View inflateFragmentView(LayoutInflater inflater, @Nullable ViewGroup container, @LayoutRes int layout) {
        return inflater.inflate(layout, container, false);
    }

    /**
     * How list rows are decorated, from the doc's "decoration" value.
     */
    public enum DecorationType {
        IndexedDecoration("indexed"),
        GroupedDecoration("grouped"),
        PlainDecoration("plain");

        private final String value;

        DecorationType(String value) {
            this.value = value;
        }

        /**
         * Unknown or missing values give PlainDecoration.
         */
        public static DecorationType fromValue(@Nullable String value) {
            for (DecorationType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return PlainDecoration;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
