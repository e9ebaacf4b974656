/*
 * Maps each row key from a nav doc to a layout resource, an optional RowInflater class and an
 * optional RowInfoCalculator class. fromString turns a key into a constant. getInflater and
 * getRowInfoCalculator then build a new instance of that class on each call by reflection, and
 * init it with the nav doc and the constant. Each constant also carries a mutable layout id:
 * renderCellLayout and renderRowLayout switch what getResourceId returns between the cell and row
 * layouts. Because an enum constant is a single shared instance, that switch is seen by every
 * holder of the constant until it is switched back.
 */
package com.prirero.android.models.navdoc;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import o.BannerRowBinder;
import o.BaseRowInflater;
import o.SpacerRowBinder;
import o.RowInflater;
import o.Logger;
import o.MessageRowInflater;
import o.MessageRowInfoCalculator;
import o.PersonInflater;
import o.PersonRowInflater;
import o.ProfileInflater;
import o.RowInfoCalculator;
import o.Session2RowInflater;
import o.Session2Inflater;
import o.SessionRowBinder;
import o.SessionRowInflater;
import o.SponsorRowBinder;
import o.SponsorRowInfoCalculator;
import o.SyncStatusRowBinder;
import o.TextRowInfoCalculator;
import o.TextRowBinder;

/**
 * Useful defaults / layouts for a given RowInfoCalculator type.
 */
public enum RowRenderType implements Serializable {
    BannerRow("bannerrow_nav", R.layout.row_nav_banner, BannerRowBinder.class, BaseRowInflater.class),
    /**
     * Five-argument form, giving the row layout plus a cell layout that renderCellLayout switches
     * to.
     */
    ConversationMessageRow("conversationmessage_row", R.layout.row_nav_conversation_messages, R.layout.cell_message, MessageRowInflater.class, MessageRowInfoCalculator.class),
    EmptyRow("emptyrow_nav", R.layout.row_empty, SpacerRowBinder.class, BaseRowInflater.class),
    ImageTextDoubleRow("imgtxtdblrow_nav", R.layout.row_nav_image_text_double, TextRowBinder.class, BaseRowInflater.class),
    ImageTextRow("imgtxtrow_nav", R.layout.row_nav_image_text, TextRowBinder.class, BaseRowInflater.class),
    FullImageRow("fullimgrow_nav", R.layout.row_image_full, TextRowBinder.class, BaseRowInflater.class),
    HeadingRow("headingrow_nav", R.layout.row_heading, TextRowBinder.class, BaseRowInflater.class),
    PersonRowNav("personrow_nav", R.layout.row_nav_person, R.layout.cell_person, PersonInflater.class, PersonRowInflater.class),
    /**
     * Differs from PersonRowNav only in its key, so either key renders the same way.
     */
    PersonRow("person_row", R.layout.row_nav_person, R.layout.cell_person, PersonInflater.class, PersonRowInflater.class),
    SponsorRow("sponsor_row", R.layout.row_nav_person, R.layout.cell_sponsor, SponsorRowBinder.class, SponsorRowInfoCalculator.class),
    /**
     * The deprecated session rows use SessionRowBinder, while their 2 variants use
     * Session2Inflater and Session2RowInflater.
     */
    @Deprecated RegularSessionRow("regularsessionrow_nav", R.layout.row_session_regular, SessionRowBinder.class, SessionRowInflater.class),
    RegularSession2Row("regularsession2row_nav", R.layout.row_session_regular2, Session2Inflater.class, Session2RowInflater.class),
    MailMessageRow("mailmessagerow_nav", R.layout.row_nav_mail_messages, MessageRowInflater.class, MessageRowInfoCalculator.class),
    @Deprecated MasterSessionRow("mastersessionrow_nav", R.layout.row_session_master, SessionRowBinder.class, SessionRowInflater.class),
    MasterSession2Row("mastersession2row_nav", R.layout.row_session_master2, Session2Inflater.class, Session2RowInflater.class),
    SpotManProfileRow("profilerow_nav", R.layout.row_spotman_profile, ProfileInflater.class, BaseRowInflater.class),
    SpotManNewProfileRow("profile_new_row_nav", R.layout.row_spotman_new_profile, ProfileInflater.class, BaseRowInflater.class),
    SpotManHeaderRow("spotmanheaderrow_nav", R.layout.row_spotman_header, TextRowBinder.class, BaseRowInflater.class),
    SpotManItemRow("spotmanitemrow_nav", R.layout.row_spotman_item, BaseRowInflater.class, BaseRowInflater.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", R.layout.row_spotman_section_header, BaseRowInflater.class, BaseRowInflater.class),
    TextRow("txtrow_nav", R.layout.row_text, TextRowBinder.class, BaseRowInflater.class),
    TextRowApi("text_row", R.layout.row_text_api, TextRowBinder.class, TextRowInfoCalculator.class),
    TextDoubleRow("txtdblrow_nav", R.layout.row_text_double, TextRowBinder.class, BaseRowInflater.class),
    @Deprecated TrackSessionRow("tracksessionrow_nav", R.layout.row_session_track, SessionRowBinder.class, SessionRowInflater.class),
    TrackSession2Row("tracksession2row_nav", R.layout.row_session_track2, Session2Inflater.class, Session2RowInflater.class),
    SyncRow("syncrow_nav", R.layout.row_sync, SyncStatusRowBinder.class, BaseRowInflater.class),
    /**
     * Uses the same layout and classes as ImageTextDoubleRow under a different key.
     */
    Row("row_nav", R.layout.row_nav_image_text_double, TextRowBinder.class, BaseRowInflater.class),
    /**
     * A null inflater class makes getInflater() fall back to a BaseRowInflater.
     */
    ConversationRow("conversation_row", R.layout.cell_conversation, null, ConversationRowInfoCalculator.class),
    /**
     * Returned by fromString for a null key. It has layout 0, so getInflater gives a
     * BaseRowInflater and getRowInfoCalculator gives null.
     */
    Null("", 0, null, null);

    /**
     * Log tag for the instantiation failures reported below.
     */
    protected final static String TAG = "RowRenderType";

    private final String rowType;
    private final Class<? extends RowInflater> inflaterClass;
    private final Class<? extends RowInfoCalculator> rowInfoCalculator;

    /**
     * Layout returned by getResourceId. It starts as the row layout and is overwritten by
     * renderCellLayout.
     */
    private int resourceId;
    private int rowResourceId;
    /**
     * Stays 0 for constants built with the four-argument constructor, so renderCellLayout on them
     * sets resourceId to 0.
     */
    private int cellResourceId;

    RowRenderType(final String rowType, final int resourceId, Class<? extends RowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId; // lets renderRowLayout() restore resourceId after renderCellLayout()
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    /**
     * Used by the four constants that list a cell layout, for example PersonRow with cell_person.
     */
    RowRenderType(final String rowType, final int resourceId, int cellResourceId, Class<? extends RowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.cellResourceId = cellResourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    public static RowRenderType fromString(final String stringRenderType) {
        if (stringRenderType == null) {
            return Null;
        } else {
            // Linear scan in declaration order with a case-insensitive compare, so "PERSON_ROW"
            // returns PersonRow.
            for (final RowRenderType renderTypeToTest : RowRenderType.values()) {
                if (stringRenderType.equalsIgnoreCase(renderTypeToTest.rowType)) {
                    return renderTypeToTest;
                }
            }
            // Any unmatched key falls back to TextDoubleRow, not Null; only a null key yields
            // Null.
            return TextDoubleRow;
        }
    }

    /**
     * Returns null when this constant has no calculator class or the class cannot be instantiated,
     * so callers must check the result.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc renderableNavDoc) {
        RowInfoCalculator<I> calculator = getRowInfoCalculatorInner();
        if (calculator != null) {
            // init runs only on a real instance, so a null result is passed through untouched.
            calculator.init(renderableNavDoc, this);
        }
        return calculator;
    }

    /**
     * Never returns null, because getInflaterInner() always falls back to a BaseRowInflater.
     */
    public final RowInflater getInflater(RenderableNavDoc renderableNavDoc) {
        RowInflater inflater = getInflaterInner();
        // init is called on every new inflater, including the BaseRowInflater fallback.
        inflater.init(renderableNavDoc, this);
        return inflater;
    }

    private RowInflater getInflaterInner() {
        try {
            // newInstance needs an accessible no-argument constructor, and any Exception it throws
            // is caught below.
            return inflaterClass != null ? inflaterClass.newInstance() : new BaseRowInflater();
        } catch (Exception e) {
            Logger.error(TAG, "No inflater could be intantiated!", e);
            return new BaseRowInflater();
        }
    }

    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
        try {
            return rowInfoCalculator != null ? (RowInfoCalculator<I>) rowInfoCalculator.newInstance() : null;
        } catch (Exception e) {
            Logger.error(TAG, "No row calculator could be instantiated!", e);
            return null;
        }
    }

    public final String getRowType() {
        return rowType;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * Makes getResourceId return the cell layout; call renderRowLayout afterwards to restore the
     * row layout.
     */
    public final void renderCellLayout() {
        this.resourceId = this.cellResourceId;
    }

    public final void renderRowLayout() {
        this.resourceId = this.rowResourceId;
    }

    @Override
    public final String toString() {
        // Returns the key itself, and since all keys differ, fromString(c.toString()) gives back c
        // for every constant.
        return rowType;
    }
}
