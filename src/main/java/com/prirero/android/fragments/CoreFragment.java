package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirero.android.helpers.ThemeHelper;
import com.vattenfall.prirero.R;

import o.Localizer;
import o.ViewNameProvider;

/**
 * Base of the app's screens: title, toolbar, theme and translation access, and screen tracking.
 */
public class CoreFragment extends Fragment implements ViewNameProvider {

    /**
     * Title shown in the toolbar when the screen resumes; null leaves the toolbar title alone.
     */
    private String title;

    /**
     * False while neither a toolbar nor the activity's app bar was found for the view, so titles are not set.
     */
    protected boolean hasToolbar = true;

    public CoreFragment() {
        super();
    }

    public CoreFragment(@LayoutRes int layout) {
        super(layout);
    }

    public Localizer getTrHelper() {
        return Localizer.INSTANCE;
    }

    public ThemeHelper getThemeHelper() {
        return ThemeHelper.getInstance();
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitle(title);
        } else if (getAppBar() != null) {
            getAppBar().setTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * Shows the stored title; screens that manage their own title override this.
     */
    public void setTitle() {
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * The screen's own toolbar, else the activity's; null when neither is a Toolbar.
     */
    @Nullable
    public Toolbar getToolbar() {
        View view = getView();
        View toolbar = view != null ? view.findViewById(R.id.toolbar) : null;
        if (!(toolbar instanceof Toolbar)) {
            FragmentActivity activity = getActivity();
            toolbar = activity != null ? activity.findViewById(R.id.toolbar) : null;
        }
        return toolbar instanceof Toolbar ? (Toolbar) toolbar : null;
    }

    /**
     * The activity's app bar (its support action bar): a screen without a toolbar of its own shows its title there.
     */
    @Nullable
    private ActionBar getAppBar() {
        return getActivity() instanceof AppCompatActivity ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
    }

    /**
     * Theme directives used for this screen's views.
     */
    public JsonNode getNavThemeDirectives() {
        return getThemeHelper().currentTheme().getDefault();
    }

    @NonNull
    @Override
    public String getViewName() {
        return getClass().getName();
    }

    /**
     * Parameters of the screen_view event logged on resume; null logs nothing.
     */
    @Nullable
    protected Bundle createFirebaseAnalyticsBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getViewName());
        return bundle;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hasToolbar = getToolbar() != null || getAppBar() != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle();
        Bundle bundle = createFirebaseAnalyticsBundle();
        if (bundle != null) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }
}
