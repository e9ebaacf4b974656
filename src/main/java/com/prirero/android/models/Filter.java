/*
 * Holds a filter group read from JSON: a title, the names of its choices and whether it starts
 * collapsed. Equality depends only on title and choices.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class Filter implements Serializable {
    private static final long serialVersionUID = -3204437487768922374L;
    @JsonProperty("title")
    String title;
    @JsonProperty("name_of_choices")
    ArrayList<String> choicesName;
    @JsonProperty("collapsed")
    private boolean collapsed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getChoicesName() {
        return choicesName;
    }

    public void setChoicesName(ArrayList<String> choicesName) {
        this.choicesName = choicesName;
    }

    @Override
    public boolean equals(Object object) {
        // collapsed is left out of equals and hashCode, so the same filter in a different
        // collapsed state is still equal and hashes the same.
        if (this == object) {
            return true;
        }

        if (!(object instanceof Filter)) {
            return false;
        }

        Filter other = (Filter) object;

        return Objects.equals(this.title, other.title)
                && Objects.equals(this.choicesName, other.choicesName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two methods consistent.
        return Arrays.hashCode(new Object[]{this.title, this.choicesName});
    }

    @Override
    public String toString() {
        return "Filter{" +
                "title='" + title + '\'' +
                ", choicesName=" + choicesName +
                ", collapsed=" + collapsed +
                '}';
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
