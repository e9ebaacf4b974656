/*
 * Holds the title that every block content shares, filled by Jackson from the "title" key, and
 * compares contents by that title alone. Two contents of the same class with equal titles are
 * therefore equal and hash alike.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * The content of a block; every block has a title, the subclasses add their own fields.
 */
public class BlockContent implements Serializable {

    private static final long serialVersionUID = 4630372853829541207L;

    private String titleText;

    public String getTitleText() {
        return titleText;
    }

    @JsonProperty("title")
    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps a subclass instance from equalling a plain BlockContent with
        // the same title; a null title equals only another null title.
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(getTitleText(), ((BlockContent) o).getTitleText());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getTitleText());
    }
}
