package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.patched.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Stores all information related to filters.
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class FiltersDocument implements Serializable {

    /**
     * Changing this breaks reading instances serialized by earlier builds.
     */
    private static final long serialVersionUID = 792612240415061179L;

    /**
     * Generates ID of the filter document by the ID of the given doc.
     *
     * @param indexDoc Doc for which to generate ID.
     *
     * @return New filter document ID.
     */
    public static String generateFilterId(NavDoc indexDoc) {
        // The ID is the doc's ID with "-filter" appended, e.g. "agenda" gives "agenda-filter"; a
        // null doc throws NullPointerException.
        return indexDoc.getId() + "-filter";
    }

    @JsonProperty("id")
    String id;

    @JsonProperty("available_filters")
    ArrayList<Filter> availableFilters;

    /**
     * Selected filters, structure:
     * Key - ID of the Filter
     * Value - IDs of the FilterChoices.
     */
    @JsonProperty("selected_choices")
    ArrayMap<Integer, HashSet<Integer>> selectedFilterChoices;

    public String getId() {

        return id;
    }

    public void setId(String id) {

        this.id = id;
    }

    public ArrayMap<Integer, HashSet<Integer>> getSelectedFilterChoices() {

        return selectedFilterChoices;
    }

    public void setSelectedFilterChoices(ArrayMap<Integer, HashSet<Integer>> selectedChoices) {

        this.selectedFilterChoices = selectedChoices;
    }

    /**
     * @return true if any filter is selected, false otherwise.
     */
    public boolean hashSelectedFilters() {

        // Null means no selection was ever stored, which counts as no filters selected.
        if (selectedFilterChoices == null) {

            return false;
        }

        Collection<HashSet<Integer>> filterChoices = selectedFilterChoices.values();
        for (HashSet<Integer> choices : filterChoices) {

            // A filter key whose choice set is null or empty does not count as a selection, so a
            // map holding only empty sets returns false.
            if (choices != null && !choices.isEmpty()) {

                return true;
            }
        }

        return false;
    }

    public void clearSelectedFilters() {

        // Null stays null; only an existing map is emptied, keeping the same instance for any
        // holder of it.
        if (selectedFilterChoices != null) {

            selectedFilterChoices.clear();
        }
    }

    public ArrayList<Filter> getAvailableFilters() {

        return availableFilters;
    }

    public void setAvailableFilters(ArrayList<Filter> availableFilters) {

        this.availableFilters = availableFilters;
    }

    @Override
    public String toString() {
        return "FiltersDocument{" +
                "id='" + id + '\'' +
                ", availableFilters=" + availableFilters +
                ", selectedFilterChoices=" + selectedFilterChoices +
                '}';
    }
}
