/*
 * A list adapter for a searchable and filterable navigation document. The full row list lives in
 * the base class, and filteredList holds the rows actually shown. filter() stores the filter
 * document and rebuilds the visible list from it. search() applies the stored filters first and
 * then the text query on top of that result. Both redraw the whole list. addAll and clear change
 * both lists together.
 */
package com.prirero.android.adapters.recyclerviews;

import com.prirero.android.models.Filter;
import com.prirero.android.models.FilterSettings;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.SearchableAndFilterableNavDoc;
import com.prirero.android.patched.ArrayMap;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import common.TextTokenizer;
import o.BaseRowInflater;
import o.TemplateRenderer;

public class FilterableListRecyclerAdapter<ND extends SearchableAndFilterableNavDoc> extends
        ListRecyclerAdapter<ND, BaseRowInflater.RowViewHolder, BaseRowInfo> {


    /**
     * Null until filter() is first called; null means no filtering.
     */
    private FiltersDocument currentFilters;
    protected List<BaseRowInfo> filteredList = new ArrayList<>();



    public FilterableListRecyclerAdapter(ND navDoc) {
        super(navDoc);
    }

    @Override
    public List<BaseRowInfo> getVisibleList() {
        return filteredList;
    }


    /**
     * The query is not stored, so a later filter() call rebuilds from the filters alone.
     */
    public void search(String query) {
        List<BaseRowInfo> filteredList = getFilteredList();
        if (query.isEmpty()) {
            refreshList(filteredList);
        } else {
            refreshList(searchValues(filteredList, query.toLowerCase(), getNavDoc().getSearchTemplate()));
        }
        notifyDataSetChanged();
    }

    public void filter(FiltersDocument filtersDocument) {
        currentFilters = filtersDocument;
        refreshList(getFilteredList());
        notifyDataSetChanged();
    }


    private List<BaseRowInfo> getFilteredList() {
        if (currentFilters == null) {
            return getList();
        }

        return filterValues(getList(), currentFilters, getNavDoc().getFilterSettings());
    }


    @Override
    public void onViewRecycled(BaseRowInflater.RowViewHolder holder) {
        super.onViewRecycled(holder);

        // Rows without an image view have nothing to release.
        if (holder.image == null) {
            return;
        }

        // Both the background and the bitmap are cleared, so a reused row does not briefly show
        // the previous image.
        holder.image.setBackground(null);
        holder.image.setImageBitmap(null);
    }

    @Override
    public void addAll(List<? extends BaseRowInfo> newItems) {
        super.addAll(newItems);
        filteredList.addAll(newItems);
    }

    @Override
    public void clear() {
        super.clear();
        filteredList.clear();
    }

    protected void refreshList(List<BaseRowInfo> newList) {
        filteredList.clear();
        // getVisibleList returns filteredList here, so this refills the list that was just
        // cleared.
        getVisibleList().addAll(newList);
    }

    /**
     * filters values based on the query provided
     */
    private List<BaseRowInfo> searchValues(List<BaseRowInfo> entries, String query, String template) {
        List<BaseRowInfo> matches = new ArrayList<BaseRowInfo>();
        query = query.toLowerCase();
        for (int i = 0; i < entries.size(); i++) {
            BaseRowInfo row = entries.get(i);
            if (match(row.rawData, query, template)) {
                matches.add(row);
            }
        }
        return matches;
    }


    /**
     * The row text is rendered from the search template and lowercased. The query arrives
     * lowercased, and its bare & becomes &amp; before both sides are tokenized and compared.
     */
    protected boolean match(RenderValues values, String query, String template) {
        return TextTokenizer.tokenize(TemplateRenderer.render(template, values).toLowerCase())
                .contains(TextTokenizer.tokenize(replaceSpecialCharacters(query)));
    }

    private List<BaseRowInfo> filterValues(List<BaseRowInfo> listToFilter, FiltersDocument filtersDoc,
            List<FilterSettings> allFilterSettings) {

        List<Filter> availableFilters = filtersDoc.getAvailableFilters();
        ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices = filtersDoc.getSelectedFilterChoices();

        // If there are no filters, no selections, or no settings, the list passed in is returned
        // unchanged.
        if (availableFilters == null || availableFilters.isEmpty()) {
            return listToFilter;
        }

        if (selectedFilterChoices == null || selectedFilterChoices.isEmpty()) {
            return listToFilter;
        }

        if (allFilterSettings == null || allFilterSettings.isEmpty()) {
            return listToFilter;
        }

        // Rows are removed from a copy, so the full list in the base class keeps every row.
        List<BaseRowInfo> filteredList = new ArrayList<>(listToFilter);

        List<String> selectedChoicesNames;

        // Filters combine as AND and the choices within one filter as OR. Example: with choices
        // {1,3} out of ["a","b","c","d"], a row stays only if its rendered values include "b" or
        // "d"; each later filter then narrows the result further.
        for (Integer filterIndex : selectedFilterChoices.keySet()) {
            HashSet<Integer> selectedChoices = selectedFilterChoices.get(filterIndex);

            if (selectedChoices.isEmpty()) { // skip filter if no choice is selected
                continue;
            }

            // filterIndex indexes both availableFilters and allFilterSettings, so the two lists
            // must be in the same order.
            Filter filter = availableFilters.get(filterIndex);
            List<String> choicesName = filter.getChoicesName();

            selectedChoicesNames = new ArrayList<>(selectedChoices.size());
            for (Integer choice : selectedChoices) {
                selectedChoicesNames.add(choicesName.get(choice));
            }

            FilterSettings filterSettings = allFilterSettings.get(filterIndex);

            // remove items if none of the filter choices match
            Iterator<BaseRowInfo> iter = filteredList.iterator();
            while (iter.hasNext()) {
                BaseRowInfo row = iter.next();
                final List<String> renderedChoices = filterSettings.getRenderedFilterChoiceValuesForRow(row.rawData);

                // retainAll changes the returned list in place, so
                // getRenderedFilterChoiceValuesForRow must return a list that can be modified.
                renderedChoices.retainAll(selectedChoicesNames);
                if (renderedChoices.isEmpty()) {
                    iter.remove();
                }
            }
        }

        return filteredList;
    }

    /**
     * The lookahead skips existing entities. Example: "a&b" becomes "a&amp;b", while "a&amp;b"
     * stays as it is.
     */
    private String replaceSpecialCharacters(String query) {
        // translate "&" to "&amp;" if missing
        return query.replaceAll("&(?!amp;)", "&amp;");
    }


}
