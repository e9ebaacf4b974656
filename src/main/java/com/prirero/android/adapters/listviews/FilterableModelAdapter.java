package com.prirero.android.adapters.listviews;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;

import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import o.TemplateRenderer;

/**
 * Adapter that narrows originalValues first by the selected filters and then by the search text.
 */
public class FilterableModelAdapter<ND extends SearchableAndFilterableNavDoc> extends BaseModelAdapter<ND> {
    protected static final String TAG = FilterableModelAdapter.class.getSimpleName();

    protected String searchTemplate;
    protected FilterableModelAdapter<ND>.ModelFilter modelFilter;

    public FilterableModelAdapter(FilteringFinishedListener listener, Context context, ND navigationDocument) {
        super(listener, context, navigationDocument);
    }

    public FilterableModelAdapter(Context context, ND navigationDocument) {
        super(context, navigationDocument);
    }

    public FilterableModelAdapter(FilteringFinishedListener listener, Context context, ND navigationDocument, List<BaseRowInfo> objects) {
        super(listener, context, navigationDocument, objects);
    }

    public FilterableModelAdapter(Context context, ND navigationDocument, List<BaseRowInfo> objects) {
        super(context, navigationDocument, objects);
    }

    @Override
    public ModelFilter getFilter() {
        // The filter is created lazily and reused, so the selected filters and the search text
        // persist between filter() calls.
        if (modelFilter == null) {
            modelFilter = new ModelFilter(getFilteringFinishedListener());
        }
        return modelFilter;
    }

    /**
     * Holds the filter and search state. performFiltering runs off the UI thread and
     * publishResults runs on it, so the setters should not race a running filter.
     */
    public class ModelFilter extends Filter {

        protected FilteringFinishedListener filteringFinishedListener;
        protected FiltersDocument selectedFilters;
        protected String searchText;
        protected boolean nothingAfterFiltering;
        protected boolean nothingAfterSearch;

        public ModelFilter(FilteringFinishedListener filteringFinishedListener) {
            this.filteringFinishedListener = filteringFinishedListener;
        }

        @SuppressWarnings("unused")
        public void setSelectedFilters(FiltersDocument filters) {
            selectedFilters = filters;
        }

        @SuppressWarnings("unused")
        public void setSearchTemplate(String searchTemplate) {
            FilterableModelAdapter.this.searchTemplate = searchTemplate;
        }

        @SuppressWarnings("unused")
        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }

        /**
         * Go through each of the FilteringFinishedListener implementations and tell them about what happened
         */
        protected void notifyOnFilteringFinishedListeners(int filteredEntriesCount) {
            if (filteringFinishedListener != null) {

                FilteringFinishedListener.FilterResult filterResult;

                // ALL_MATCH_FILTERS is checked first, so an empty original list reports
                // ALL_MATCH_FILTERS rather than a "nothing" result. A zero count that follows an
                // empty filter result is reported as NOTHING_MATCH_FILTERS even if a search was
                // also set.
                if (filteredEntriesCount == getOriginalValues().size()) {
                    filterResult = FilteringFinishedListener.FilterResult.ALL_MATCH_FILTERS;
                }
                else if (filteredEntriesCount != 0) {
                    filterResult = FilteringFinishedListener.FilterResult.SOME_ROWS_MATCH;
                }
                else if (nothingAfterFiltering) {
                    filterResult = FilteringFinishedListener.FilterResult.NOTHING_MATCH_FILTERS;
                }
                else {
                    filterResult = FilteringFinishedListener.FilterResult.NOTHING_MATCH_SEARCH;
                }

                filteringFinishedListener.onFilteringFinished(filterResult);

                // The flags are reset after each notification, but only when a listener exists.
                // Without a listener they stay set across runs.
                nothingAfterFiltering = false;
                nothingAfterSearch = false;
            }
        }

        /**
         * Perform both filter and search with selected filter choices and a search term
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Filtering always starts from the full originalValues, so each run replaces the
            // previous result instead of narrowing it further.
            List<BaseRowInfo> values = originalValues;

            if (selectedFilters != null && selectedFilters.hashSelectedFilters()) {
                values = applyFilters(values, selectedFilters, ((SearchableAndFilterableNavDoc)navDocument).getFilterSettings());
            }

            // A null or empty search text skips searching entirely. The constraint argument is
            // ignored, and only the stored searchText counts.
            if (!TextUtils.isEmpty(searchText)) {
                values = applySearch(values, searchText, searchTemplate);
            }

            filterResults.values = values;
            return filterResults;
        }

        /**
         * Filter rows with hashSelectedFilters()
         * @param values Rows to be filtered
         * @param selectedFilters Filters with hashSelectedFilters()
         * @param availableFiltersSettings filter settings
         * @return filtered rows
         */
        public List<BaseRowInfo> applyFilters(List<BaseRowInfo> values, FiltersDocument selectedFilters, List<FilterSettings> availableFiltersSettings) {
            values = filterValues(values, selectedFilters, availableFiltersSettings);

            if (values.isEmpty()) {
                nothingAfterFiltering = true;
            }
            return values;
        }

        /**
         * Search for whole search term in each rendered row
         * @param originalValues Rows to be searched
         * @param searchText Whole search term
         * @param searchTemplate Template for searching in
         * @return filtered rows
         */
        protected List<BaseRowInfo> applySearch(List<BaseRowInfo> originalValues, String searchText, String searchTemplate) {
            List<BaseRowInfo> values = searchValues(originalValues, searchText, searchTemplate);

            if (values.isEmpty()) {
                nothingAfterSearch = true;
            }
            return values;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The shown list is cleared before the results are added. Null values leave the list
            // empty and send no listener notification.
            clear();
            if (results.values != null) {
                List<BaseRowInfo> resultsList = (List<BaseRowInfo>) results.values;
                addAllToShow(resultsList);

                notifyOnFilteringFinishedListeners(resultsList.size());
            }
            notifyDataSetChanged();
        }

        protected boolean match(RenderValues values, String match, String searchTemplate) {
            // The row is rendered through the search template and compared in lower case. The
            // search term is lowered by the caller in searchValues.
            String x = TemplateRenderer.render(searchTemplate, (RenderValues) values);
            x = x.toLowerCase();

            match = replaceSpecialCharacters(match);

            return x.contains(match);
        }

        private String replaceSpecialCharacters(String match) {
            // Escapes a bare "&" as "&amp;" so it matches the escaped rendered text, while an
            // existing "&amp;" is left as it is. For example, "a&b" becomes "a&amp;b".
            return match.replaceAll("&(?!amp;)", "&amp;");
        }

        /**
         * Helper method for check whether rendered filter choice values for one row exists in available choices
         * @param choicesNamesAvailableForRow filter choices values for one row
         * @param selectedFilterChoices available filter choices
         * @return whether given filter value exists in available choices
         */
        protected boolean isInSelectedChoices(ArrayList<String> choicesNamesAvailableForRow, String selectedFilterChoices) {
            final List<String> splitFilterChoices;
            // The selected value may hold several choices joined by "|". For example, "red|blue"
            // matches a row that offers either red or blue.
            if (selectedFilterChoices.contains("|")) {
                splitFilterChoices = Arrays.asList(selectedFilterChoices.split("\\|"));
            } else {
                splitFilterChoices = Collections.singletonList(selectedFilterChoices);
            }

            for (String filterValue : splitFilterChoices) {
                if (choicesNamesAvailableForRow.contains(filterValue)) {
                    return true;
                }
            }

            return false;
        }

        /**
         * Helper method for filtering
         * @param originalValues rows to filtering through
         * @param searchText whole search term
         * @param searchTemplate search template for filtering
         * @return filtered rows
         */
        protected List<BaseRowInfo> searchValues(List<BaseRowInfo> originalValues, String searchText, String searchTemplate) {

            int count = originalValues.size();

            List<BaseRowInfo> filteredItems = new ArrayList<>();
            String lowerCaseSearchText = searchText.toLowerCase();

            for (int i = 0; i < count; i++) {
                BaseRowInfo item = originalValues.get(i);
                if (match(item.rawData, lowerCaseSearchText, searchTemplate)) {
                    filteredItems.add(item);
                }
            }

            return filteredItems;
        }

        /**
         * Filters values with selected filters
         * @param originalValues        Original rows
         * @param selectedFilters       Filters that are set for a render doc
         * @param filtersSettings       Filters that reperesent the actual filter properties
         * @return                      Items that contain at least on of each filter's criteria
         */
        protected List<BaseRowInfo> filterValues(List<BaseRowInfo> originalValues, FiltersDocument selectedFilters, List<FilterSettings> filtersSettings) {
            List<com.prirero.android.models.Filter> filters = selectedFilters.getAvailableFilters();
            ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices = selectedFilters.getSelectedFilterChoices();

            // With no filters, no selected choices or no settings, the input list is returned
            // unchanged, not copied.
            if (filters == null || filters.isEmpty() || selectedFilterChoices == null || selectedFilterChoices.isEmpty() || filtersSettings == null || filtersSettings.isEmpty()) {
                return originalValues;
            }

            // Works on a copy, so removing rows through the iterator never changes originalValues.
            List<BaseRowInfo> filteredItems = new ArrayList<>(originalValues);

            /*
            * Loop through keys, each key is an index pointing to a filter that has one or more choices as a filter criteria
            * */
            for (Integer filterPosition : selectedFilterChoices.keySet()) {
                HashSet<Integer> choiceIndices = selectedFilterChoices.get(filterPosition); // Choices selected for this filter

                if (choiceIndices.isEmpty()) {
                    continue;
                }

                // The filter position is used to index both filters and filtersSettings, so the
                // two lists must share the same order.
                com.prirero.android.models.Filter filter = filters.get(filterPosition);
                List<String> choices = filter.getChoicesName();

                ArrayList<String> selectedChoicesNames = new ArrayList<>(choiceIndices.size());
                for (int choiceIndex : choiceIndices) {
                    selectedChoicesNames.add(choices.get(choiceIndex));
                }

                FilterSettings filterSettings = filtersSettings.get(filterPosition);

                Iterator<BaseRowInfo> iterator = filteredItems.iterator();
                while (iterator.hasNext()) {
                    BaseRowInfo item = iterator.next();
                    // get text for filter choice position in order to check whether row contains it
                    ArrayList<String> choicesNamesAvailableForRow = filterSettings.getRenderedFilterChoiceValuesForRow(item.rawData);

                    // retainAll changes the list returned for this row. What is left is the
                    // overlap between the row's choices and the selected ones.
                    choicesNamesAvailableForRow.retainAll(selectedChoicesNames);
                    if (choicesNamesAvailableForRow.isEmpty()) {
                        iterator.remove();
                    }
                }
            }
            return filteredItems;
        }
    }

    public void resetSearch() {
        // The search text is cleared first so the filter pass below reapplies only the selected
        // filters.
        getFilter().setSearchText(null);
        getFilter().filter(null);
        notifyDataSetChanged();
    }
}
