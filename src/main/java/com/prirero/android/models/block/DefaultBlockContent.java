package com.prirero.android.models.block;

/**
 * Content of a block whose type the app does not know; it carries only the title of
 * {@link BlockContent}.
 */
public class DefaultBlockContent extends BlockContent {

    private static final long serialVersionUID = -1416823420627466531L;
}
