/*
 * Block content type for sliders, adding no fields of its own.
 */
package com.prirero.android.models.block;

public class SliderContent extends BlockContent {

    private static final long serialVersionUID = -8396534134058400035L;

}
