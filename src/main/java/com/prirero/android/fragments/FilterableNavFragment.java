/*
 * Base for navigation fragments whose nav doc can be searched and filtered: it inflates a search
 * box and a filters menu item, builds a FiltersDocument of choices from the doc's filter settings
 * and the loaded rows, and opens the filter screen. The FiltersDocument is shared state:
 * loadAndBuildFiltersChoices creates it only when absent, onViewCreated replaces it with whatever
 * is published under FILTERS_KEY in the current back stack entry's saved state, and the menu icon
 * and nav view are refreshed from it. Subclasses call addSearchAndFiltersMenu while building the
 * options menu, and loadAndBuildFiltersChoices once row data is available.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;
import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import o.NavView;
import o.TemplateRenderer;

public abstract class FilterableNavFragment<ND extends SearchableAndFilterableNavDoc, V extends NavView<?, ?>> extends ScrollableNavFragment<ND, V> {

    /**
     * Key under which a FiltersDocument is read from the back stack entry's saved-state handle; it
     * is derived from the class name.
     */
    public static final String FILTERS_KEY = FilterableNavFragment.class.getName();

    /**
     * Kept so that loadAndBuildFiltersChoices can update the icon later; it stays null until
     * addFiltersMenu receives a non-null item.
     */
    protected MenuItem filtersMenuItem;
    protected FiltersDocument filtersDocument;
    /**
     * Set on the first tap of the filters item and never reset within this class.
     */
    protected boolean filterMenuClicked;

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is attached to the entry that is current when the view is created; when
        // there is no current entry, no result is ever observed.
        NavBackStackEntry currentDestination = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
        if (currentDestination != null) {
            // Observing with the view lifecycle owner stops delivery once the view is destroyed;
            // each emitted value replaces the current document wholesale, selections included.
            currentDestination.getSavedStateHandle().<FiltersDocument>getLiveData(FILTERS_KEY).observe(getViewLifecycleOwner(), agendaFiltersDocument -> {
                filtersDocument = agendaFiltersDocument;
            });
        }
    }

    protected boolean shouldAddFilterMenu() {
        // All four checks must pass: the settings list must be non-empty, and the id is required
        // because showFilterFragmentEventually passes it to the filter screen.
        return navDoc != null && navDoc.getFilterSettings() != null && navDoc.getFilterSettings().size() > 0 && navDoc.getId() != null;
    }

    protected boolean shouldDisplaySearch() {
        return navDoc != null && navDoc.isSearchable();
    }

    protected final void addFiltersMenu(MenuItem filtersMenuItem) {
        if (filtersMenuItem == null) {
            return;
        }

        this.filtersMenuItem = filtersMenuItem;

        // The item is stored before this check, so loadAndBuildFiltersChoices can still reach it,
        // but it is hidden when the doc offers nothing to filter.
        if (!shouldAddFilterMenu()) {
            filtersMenuItem.setVisible(false);
            return;
        }

        // With no document yet, the icon stays as inflated; loadAndBuildFiltersChoices sets it
        // once the document has been built.
        if (filtersDocument != null) {


            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.applyMenuItem(filtersMenuItem, ContrastModeColor.Primary);
        }

        // Returning true marks the click as consumed, so no other handler runs for it.
        filtersMenuItem.setOnMenuItemClickListener((item) -> {
            filterMenuClicked = true;
            showFilterFragmentEventually();
            return true;
        });
    }

    /**
     * Inflates the list menu: its search item, shown when the nav doc is searchable, hands each query to onSearch; its
     * filters item is set up by addFiltersMenu.
     */
    protected final void addSearchAndFiltersMenu(Menu menu, MenuInflater inflater, Consumer<String> onSearch) {
        inflater.inflate(R.menu.paginated_list_menu, menu);
        MenuItem search = menu.findItem(R.id.menu_search);
        search.setVisible(shouldDisplaySearch());
        // The query listener is attached only when the action view is a SearchView; otherwise the
        // item can still show, but queries are not forwarded.
        if (search.getActionView() instanceof SearchView) {
            ((SearchView) search.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A submit is treated like a change, so onSearch receives the final text once
                    // more.
                    return onQueryTextChange(query);
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Called for every edit of the text, including an empty string when the box is
                    // cleared.
                    onSearch.accept(newText);
                    return true;
                }
            });
        }
        // findItem returns null when the menu lacks this id, and addFiltersMenu then does nothing.
        addFiltersMenu(menu.findItem(R.id.menu_filtering_trigger));
    }

    private void showFilterFragmentEventually() {
        // The current document is passed as is, which is null when the choices have not been built
        // yet.
        Bundle args = FilterFragment.filterArgs(navDoc.getId(), filtersDocument);
        args.putBoolean("fullscreen", false);

        // The filter screen is pushed through this fragment's own controller, above the entry
        // whose saved-state handle onViewCreated observes.
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_filter, args, null, null);
    }

    /**
     * @param showFiltersIfNoneSelected will show filters if none is Selected
     * @param filterChoiceList          a list of filters rows containing raw values on the filtered elements
     */
    protected void loadAndBuildFiltersChoices(boolean showFiltersIfNoneSelected, final List<? extends BaseRowInfo> filterChoiceList) {
        // Without an id or settings, nothing is built and filtersDocument stays as it was.
        if (navDoc.getId() == null || navDoc.getFilterSettings() == null) {
            return;
        }

        // An existing document, whether built earlier or received through the saved state, is
        // kept, so its selections survive and its choices are not rebuilt from the new rows.
        if (filtersDocument == null) {
            ArrayList<Filter> availableFilters = renderedFilters(navDoc.getFilterSettings(), filterChoiceList);

            filtersDocument = new FiltersDocument();
            filtersDocument.setId(FiltersDocument.generateFilterId(navDoc));
            filtersDocument.setAvailableFilters(availableFilters);
        }
        if (filtersMenuItem != null) {
            filtersMenuItem.setIcon(filtersDocument.hashSelectedFilters() ? R.drawable.ic_filter_selected : R.drawable.ic_filter_unselected);
            Themer.applyMenuItem(filtersMenuItem, ContrastModeColor.Primary);
        }
        // With showFiltersIfNoneSelected true and nothing selected, the nav view is left
        // untouched; with it false, the filters are always pushed to the view.
        if (showFiltersIfNoneSelected && !filtersDocument.hashSelectedFilters()) {
            return;
        }
        if (navView != null) {
            // The loading message is shown only when at least one filter is selected, and before
            // setFilters is called.
            if (filtersDocument.hashSelectedFilters()) {
                navView.showLoading(getTrHelper().translate("filters.applying_filters"), 0);
            }
            navView.setFilters(filtersDocument);
        }
    }

    /**
     * Turns each non-reset filter setting into a Filter whose choices are either the setting's
     * predefined values or the values collected from the rows, sorted case-insensitively. Example:
     * rows yielding ["b","A"] and then ["A","c"] collect b, A, c, because the second A is dropped,
     * and sorting gives A, b, c.
     */
    protected ArrayList<Filter> renderedFilters(List<FilterSettings> filterSettings, List<? extends BaseRowInfo> filterChoiceList) {
        // One empty RenderValues is used for rendering every title.
        RenderValues values = new RenderValues();
        // The capacity is the number of settings; reset settings are skipped, so the result can be
        // shorter.
        ArrayList<Filter> availableFilters = new ArrayList<>(filterSettings.size());
        for (FilterSettings filter : filterSettings) {
            if (filter.isReset()) {
                continue;
            }
            Filter availableFilter = new Filter();
            String renderedTitle = TemplateRenderer.render(filter.getTitleTemplate(), values);
            availableFilter.setTitle(renderedTitle);
            availableFilter.setCollapsed(filter.isCollapsed());
            ArrayList<String> renderedChoicesName = new ArrayList<>();
            // Predefined values take precedence; rows are scanned only when there are none, and a
            // null row list then gives an empty choice list.
            if (filter.getPredefinedValues().isEmpty()) {
                if (filterChoiceList != null) {
                    for (BaseRowInfo rowInfo : filterChoiceList) {
                        List<String> renderedFilterChoiceValuesForRow = filter.getRenderedFilterChoiceValuesForRow(rowInfo.rawData);
                        // Dropping values already collected from earlier rows keeps each choice
                        // only once across rows.
                        renderedFilterChoiceValuesForRow.removeAll(renderedChoicesName);
                        renderedChoicesName.addAll(renderedFilterChoiceValuesForRow);
                    }
                }

            } else {
                renderedChoicesName.addAll(filter.getPredefinedValues());
            }
            Collections.sort(renderedChoicesName, String.CASE_INSENSITIVE_ORDER);
            availableFilter.setChoicesName(renderedChoicesName);
            availableFilters.add(availableFilter);
        }
        return availableFilters;
    }

}
