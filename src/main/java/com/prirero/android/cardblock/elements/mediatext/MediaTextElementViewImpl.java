/*
 * Builds the view for a media-text card element: a RelativeLayout that can hold an image, a side
 * title, a title and a subtitle, each added only when its flag is set. The constructor creates a
 * presenter with this view, and setupView stores the parent and then hands the element's config to
 * that presenter. The fields are filled only through the setters of the view contract, and getView
 * reads them when it builds the layout. getView builds the layout once and returns the same
 * container on every later call, detaching it from its old parent first. Two setters, disableImage
 * and setSubTitleFontSize, run a cached reflective check before they store their value.
 */
package com.prirero.android.cardblock.elements.mediatext;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_START;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.LEFT_OF;
import static android.widget.RelativeLayout.RIGHT_OF;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.vattenfall.prirero.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o.ClassResolver;
import o.NetworkWatcher;
import common.ActionManager;
import core.Units;
import util.ImageLoader;
import o.DirectExecutor;
import o.IntegrityFlags;
import o.InitialsAvatar;
import o.NameInitials;

import org.json.JSONException;

/**
 * View side of the media-text element; every field below is plain state that getView turns into
 * child views, so setters must run before the first getView to have any effect.
 */
public class MediaTextElementViewImpl extends CardElementImpl<MediaTextElementConfig>
                                        implements MediaTextElementContract.MediaTextView {

    /**
     * All text margins are zero dp, so the setMargins calls that use them add no space around the
     * title and subtitle.
     */
    private static final int TEXT_TOP_MARGIN_DP = 0;
    private static final int TEXT_LEFT_MARGIN_DP = 0;
    private static final int TEXT_BOTTOM_MARGIN_DP = 0;
    private static final int TEXT_RIGHT_MARGIN_DP = 0;

    private static final int SIDETEXT_TOP_MARGIN_DP = 0;
    private static final int SIDETEXT_LEFT_MARGIN_DP = 0;
    private static final int SIDETEXT_BOTTOM_MARGIN_DP = 0;
    private static final int SIDETEXT_RIGHT_MARGIN_DP = 0;

    /**
     * Only the right margin is non-zero; it is passed as the third setMargins argument, so the
     * image keeps 8 dp of space on its right, toward text laid out RIGHT_OF it.
     */
    private static final int LEFT_IMAGE_TOP_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_LEFT_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_BOTTOM_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_RIGHT_MARGIN_DP = 8;

    /**
     * Zero means no line limit; any other value caps the lines and ends the cut text with an
     * ellipsis.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    private static final int SUBTITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * Null until the first getView; once set it marks the layout as built, and it is never
     * rebuilt.
     */
    private RelativeLayout mainContainer;
    /**
     * Must be set through setMargin before the first getView, because setContainerMarginEventually
     * reads all four margins from it.
     */
    private CardElementMargin cardElementMargin;

    private int backgroundColor;

    private boolean isImageEnabled;
    private String imageSrc;
    /**
     * Shape and position have defaults; the text style fields below have none, and the style
     * switches need them set before getView.
     */
    private CardElementShape imageShape = CardElementShape.SQUARE;
    private CardElementPosition imagePosition = CardElementPosition.LEFT;
    private int imageWidth;
    private int imageHeight;
    private int imageCornerRadius;

    private boolean isTitleEnabled;
    private String title;
    private int titleColor;
    private int titleFontSize;
    private TextElementStyleType titleStyleType;
    /**
     * Defaults to zero, which is the unlimited value, so a title with no max set is never cut.
     */
    private int titleMaxNumOfLines;

    private boolean isSideTitleEnabled;
    private String sideTitle;
    private TextElementStyleType sideTitleStyleType;
    private int sideTitleColor;
    private int sideTitleFontSize;
    /**
     * The side title defaults to the right edge, opposite the image's default left edge.
     */
    private CardElementPosition sideTitlePosition = CardElementPosition.RIGHT;
    private boolean isSideTitleActionEnabled;
    /**
     * Read only when the side title is clicked, not when the listener is attached.
     */
    private MediaTextElementContract.MediaTextSideTitleAction sideTitleAction;

    private boolean isSubtitleEnabled;
    private String subTitle;
    private int subTitleColor;
    private int subTitleFontSize;
    private TextElementStyleType subTitleStyleType;
    private int subTitleMaxNumOfLines;

    /*
     * presenter
     */
    private MediaTextElementPresenterImpl mediaTextPresenter;

    /**
     * The presenter gets this view; the checked JSONException is passed on to the caller.
     */
    public MediaTextElementViewImpl() throws JSONException {
        mediaTextPresenter = new MediaTextElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {

        return CardElementType.MEDIATEXT;

    }

    /**
     * The parent is stored before the presenter runs, because every init method later reads
     * parent.getContext().
     */
    @Override
    public void setupView(View parent) {

        setParent(parent);

        mediaTextPresenter.setup(getCardElementConfig());

    }

    /**
     * Later calls return the same container without applying setter changes made after the first
     * build.
     */
    @Override
    public View getView() {

        if (mainContainer != null) {

            // Android refuses to add a view that already has a parent, so the reused container is
            // detached before it is returned for re-adding.
            removeViewFromParentEventually();

        } else {

            // The build order is container, margins, then children; the title and subtitle rules
            // name the image and side title ids, which exist only under the same flags checked
            // here.
            initContainer();

            setContainerMarginEventually();

            addImageEventually();

            addSideTitleEventually();

            addTitleEventually();

            addSubtitleEventually();

        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {

        // The cast assumes the parent is a ViewGroup; the container is only ever added to one by
        // this class's callers.
        if (mainContainer.getParent() != null) {

            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);

        }

    }

    /**
     * Creates a new container on each call, replacing any earlier one.
     */
    public void initContainer() {

        Context context = parent.getContext();

        mainContainer = new RelativeLayout(context);

        mainContainer.setId(R.id.cb_media_text_main_layout);

    }

    /**
     * The params are LinearLayout params, so the margins take effect only when the container sits
     * in a LinearLayout.
     */
    public void setContainerMarginEventually() {

        Context context = parent.getContext();

        LinearLayout.LayoutParams cardLayoutParams= new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

        // Each dp value goes through Units.dpToPx and is truncated by the int cast, so a result of
        // 31.7 px becomes 31.
        cardLayoutParams.setMargins(
                        (int) Units.dpToPx(cardElementMargin.getLeftMargin()),
                        (int) Units.dpToPx(cardElementMargin.getTopMargin()),
                        (int) Units.dpToPx(cardElementMargin.getRightMargin()),
                        (int) Units.dpToPx(cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(cardLayoutParams);

    }

    private void addImageEventually() {

        if (isImageEnabled) {

            ImageView image = initImage();

            mainContainer.addView(image);

        }

    }

    /**
     * Returns a sized, aligned ImageView whose content comes from one of three paths: a drawn
     * placeholder, a plain load, or a load with rounded corners.
     */
    private ImageView initImage() {

        Context context = parent.getContext();

        ImageView iv = new ImageView(context);

        iv.setId(R.id.cb_media_text_image);

        iv.setAdjustViewBounds(true);

        iv.setCropToPadding(true);

        // True only when the element type is "person" and the source is null or empty, as
        // TextUtils.isEmpty accepts both.
        boolean imageIsMissingForPerson = false;

        if (Objects.equals(getCardElementConfig().getFpType(), "person")) {

            if (TextUtils.isEmpty(imageSrc)) {

                imageIsMissingForPerson = true;

            }

        }

        // A circle shape or a missing person image takes the placeholder path; other shapes load
        // with their corners rounded by the corner radius, square when it is zero.
        if (imageShape == CardElementShape.CIRCLE ||
                imageIsMissingForPerson) {

            // A missing person image or a source naming the no-photo file gets the fallback; any
            // other circle source is loaded directly.
            if (imageIsMissingForPerson || imageSrc.contains("icon.nophoto/file.png")) {

                // With a connection the placeholder is drawn from a key derived from the title;
                // without one the source is handed to ImageLoader as is.
                if (NetworkWatcher.isOnline()) {
                    String titleKey = NameInitials.fromFullName(title);

                    Drawable placeholder = InitialsAvatar.factory.create(titleKey);

                    // The placeholder is set as the background, not the image content, and nothing
                    // is loaded into iv on this path.
                    iv.setBackground(placeholder);

                } else {

                    ImageLoader.load(imageSrc, iv);
                }
            } else {

                ImageLoader.load(imageSrc, iv);

            }

        } else {

            ImageLoader.load(imageSrc, iv, null, true, imageCornerRadius);

        }

        // Width and height default to 0, so an image whose sizes are never set gets a 0 by 0 box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) Units.dpToPx(imageWidth), (int) Units.dpToPx(imageHeight));

        // A switch on a null enum throws NullPointerException, so imagePosition must not be set to
        // null.
        switch (imagePosition) {

            case LEFT :

                layoutParams.addRule(ALIGN_PARENT_LEFT);

                break;

            // CENTER adds no horizontal rule, and RelativeLayout then places the child at its left
            // edge.
            case CENTER :

                break;

            case RIGHT :

                layoutParams.addRule(ALIGN_PARENT_RIGHT);

                break;

            case UNKNOWN :

                layoutParams.addRule(ALIGN_PARENT_LEFT);

                break;

            default :

                layoutParams.addRule(ALIGN_PARENT_LEFT);

                break;

        }

        // Always pinned to the top, so taller text next to it does not move the image down.
        layoutParams.addRule(ALIGN_PARENT_TOP);
        layoutParams.setMargins(
                (int) Units.dpToPx(LEFT_IMAGE_TOP_MARGIN_DP),
                (int) Units.dpToPx(LEFT_IMAGE_LEFT_MARGIN_DP),
                (int) Units.dpToPx(LEFT_IMAGE_RIGHT_MARGIN_DP),
                (int) Units.dpToPx(LEFT_IMAGE_BOTTOM_MARGIN_DP));

        iv.setLayoutParams(layoutParams);

        return iv;

    }

    private void addSideTitleEventually() {

        if (isSideTitleEnabled) {

            TextView sidetitle = initSideTitle();

            mainContainer.addView(sidetitle);

        }

    }

    /**
     * Builds the side title text view; setTextSize with an int is read as scaled pixels by
     * TextView.
     */
    private TextView initSideTitle() {

        Context context = parent.getContext();

        TextView tv = new TextView(context);

        tv.setId(R.id.cb_media_text_sidetitle);

        tv.setText(sideTitle);

        tv.setTextColor(sideTitleColor);

        tv.setTextSize(sideTitleFontSize);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        // Same mapping as the image position: LEFT, UNKNOWN and any other value go left, RIGHT
        // goes right, CENTER adds no rule.
        switch (sideTitlePosition) {

            case LEFT :

                layoutParams.addRule(ALIGN_PARENT_LEFT);

                break;

            case CENTER :

                break;

            case RIGHT :

                layoutParams.addRule(ALIGN_PARENT_RIGHT);

                break;

            case UNKNOWN :

                layoutParams.addRule(ALIGN_PARENT_LEFT);

                break;

            default :

                layoutParams.addRule(ALIGN_PARENT_LEFT);

                break;

        }

        // Unlisted styles, NORMAL among them, fall back to a normal typeface; a null style throws
        // NullPointerException in the switch.
        switch (sideTitleStyleType) {

            case BOLD_ITALIC :

                tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);

                break;

            case ITALIC :

                tv.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);

                break;

            case BOLD :

                tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                break;

            default:

                tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                break;

        }

        layoutParams.setMargins(
                (int) Units.dpToPx(SIDETEXT_TOP_MARGIN_DP),
                (int) Units.dpToPx(SIDETEXT_LEFT_MARGIN_DP),
                (int) Units.dpToPx(SIDETEXT_BOTTOM_MARGIN_DP),
                (int) Units.dpToPx(SIDETEXT_RIGHT_MARGIN_DP));

        tv.setLayoutParams(layoutParams);

        // The listener is attached only when the action flag is on; otherwise the side title
        // ignores clicks.
        if (isSideTitleActionEnabled) {

            setActionClickListener(tv, sideTitleAction);

        }

        return tv;

    }

    /**
     * On each click, builds one event string and passes it with the clicked view to ActionManager.
     */
    private void setActionClickListener(View item, MediaTextElementContract.MediaTextSideTitleAction sideTitleAction) {

        item.setOnClickListener(v -> {

            ArrayList<String> events = new ArrayList<>();

            events.add("eventapp://runscript?" +
                        "{" +
                            "\"path\":\"" + sideTitleAction.getActionPath() + "\"," +
                            "\"params\":" + sideTitleAction.getActionParams() +
                        "}");
            ActionManager.handleActions(events, v);

        });

    }



    private void addTitleEventually() {

        if (!isTitleEnabled) return;

        TextView tv = initTitle();

        mainContainer.addView(tv);

    }

    private TextView initTitle() {

        Context context = parent.getContext();

        TextView tv = new TextView(context);

        tv.setId(R.id.cb_media_text_title);

        tv.setText(title);

        tv.setTextSize(titleFontSize);

        tv.setTextColor(titleColor);

        // For example, a max of 2 shows two lines, ending the second with an ellipsis if the text
        // is longer.
        if (titleMaxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {

            tv.setMaxLines(titleMaxNumOfLines);

            tv.setEllipsize(TextUtils.TruncateAt.END);

        }

        // Unlike the side title and subtitle, the title falls back to BOLD for any style not
        // listed, BOLD included.
        switch (titleStyleType) {

            case ITALIC :

                tv.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);

                break;

            case BOLD_ITALIC :

                tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);

                break;

            case NORMAL :

                tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                break;

            default:

                tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                break;

        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        // Horizontal start: right of the image when there is one, else the parent's start edge.
        if (isImageEnabled) {

            layoutParams.addRule(RIGHT_OF, R.id.cb_media_text_image);

        } else {

            layoutParams.addRule(ALIGN_PARENT_START);

        }

        // With a side title, the title ends left of it whether or not there is an image, so the
        // two never overlap.
        if (isSideTitleEnabled) {

            if (isImageEnabled) {

                layoutParams.addRule(LEFT_OF, R.id.cb_media_text_sidetitle);

            } else {

                layoutParams.addRule(LEFT_OF, R.id.cb_media_text_sidetitle);

            }

        }

        layoutParams.setMargins(
                (int) Units.dpToPx(TEXT_LEFT_MARGIN_DP),
                (int) Units.dpToPx(TEXT_TOP_MARGIN_DP),
                (int) Units.dpToPx(TEXT_RIGHT_MARGIN_DP),
                (int) Units.dpToPx(TEXT_BOTTOM_MARGIN_DP));

        tv.setLayoutParams(layoutParams);

        return tv;
    }

    private void addSubtitleEventually() {

        if (!isSubtitleEnabled) return;

        TextView tv = initSubtitle();

        mainContainer.addView(tv);

    }

    /**
     * Builds the subtitle, placed from whichever of image, title and side title are enabled.
     */
    private TextView initSubtitle() {

        Context context = parent.getContext();

        TextView tv = new TextView(context);

        tv.setId(R.id.cb_media_text_subtitle);

        tv.setText(subTitle);

        tv.setTextColor(subTitleColor);

        tv.setTextSize(subTitleFontSize);

        if (subTitleMaxNumOfLines != SUBTITLE_TEXT_MAX_LINES_UNLIMITED) {

            tv.setMaxLines(subTitleMaxNumOfLines);

            tv.setEllipsize(TextUtils.TruncateAt.END);

        }

        switch (subTitleStyleType) {

            case BOLD_ITALIC :

                tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);

                break;

            case ITALIC :

                tv.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);

                break;

            case BOLD :

                tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

                break;

            default:

                tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);

                break;

        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        // Shares the title's start edge when an image is present; with no image no horizontal rule
        // is added, so it sits at the left.
        if (isImageEnabled) {

            layoutParams.addRule(RIGHT_OF, R.id.cb_media_text_image);

        }

        // Below the title when there is one; otherwise it takes the title's row and keeps clear of
        // the side title.
        if (isTitleEnabled) {

            if (isImageEnabled) {

                layoutParams.addRule(BELOW, R.id.cb_media_text_title);

            } else {

                layoutParams.addRule(BELOW, R.id.cb_media_text_title);

            }

        } else {

            // Example: image and side title with no title puts the subtitle right of the image,
            // left of the side title, at the top.
            if (isSideTitleEnabled) {

                if (isImageEnabled) {

                    layoutParams.addRule(LEFT_OF, R.id.cb_media_text_sidetitle);

                } else {

                    layoutParams.addRule(LEFT_OF, R.id.cb_media_text_sidetitle);

                }

            }

        }

        layoutParams.setMargins(
                (int) Units.dpToPx(TEXT_TOP_MARGIN_DP),
                (int) Units.dpToPx(TEXT_LEFT_MARGIN_DP),
                (int) Units.dpToPx(TEXT_BOTTOM_MARGIN_DP),
                (int) Units.dpToPx(TEXT_RIGHT_MARGIN_DP));

        tv.setLayoutParams(layoutParams);

        return tv;

    }

    @Override
    public void setBackgroundColor(int backgroundColor) {

        this.backgroundColor = backgroundColor;

    }

    /**
     * Must be called before the first getView; a null margin object makes the margin step throw.
     */
    @Override
    public void setMargin(CardElementMargin cardElementMargin) {

        this.cardElementMargin = cardElementMargin;

    }

    @Override
    public void enableImage() {

        this.isImageEnabled = true;

    }

    /**
     * Clears the image flag, but only after a check whose stored values are reused within a time
     * window or refreshed through reflection.
     */
    @Override
    public void disableImage() {

        // Check values are cached through reflection and refreshed at most every 1960 ms;
        // when the two values differ, the mismatch is reported and the call fails on purpose.
        try {
            // Holds two int arrays: index 0 with the actual value, index 1 with the expected one.
            Object[] checkValues;
            // Leaving the check block skips the refresh; leaving the refresh block runs it.
            check: {
                refresh: {
                    try {
                        long lastCheckTime = ((Class) ClassResolver.resolve(31
                                - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                157 - MotionEvent.axisFromString(""), (char) (25431 - View.MeasureSpec.getMode(0))))
                                .getField("AudioAttributesCompatParcelizer").getLong(null);
                        // A stored time of -1 means no earlier refresh, so a new one is made.
                        if (lastCheckTime == -1L) {
                            break refresh;
                        }
                        // A stored time more than 1960 ms older than elapsedRealtime is stale, so
                        // the values are fetched again.
                        if (lastCheckTime + 1960L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure reading the stored time is replaced by a RuntimeException
                        // that carries no cause.
                        throw new RuntimeException();
                    }
                    int resolveIndex = 31 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    checkValues = (Object[]) ((Class) ClassResolver.resolve(resolveIndex,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 157,
                            (char) (TextUtils.indexOf("", "", 0) + 25431))).getField("read").get(null);
                    // Fresh enough: the cached array is used and the refresh code is skipped.
                    break check;
                }
                // The application context comes from ActivityThread.currentApplication, called
                // reflectively.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context no check can run, so the flag is cleared and the method
                // returns at once.
                if (context == null) {
                    this.isImageEnabled = false;
                    return;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    // Arguments are the context, this object's identity hash code and the number
                    // 4, in that order.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    checkValues = (Object[]) Class.forName("o.getApplicationStartupNanos")
                            .getMethod("AudioAttributesCompatParcelizer", Context.class, int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap what they throw; the cause is rethrown so the caller
                    // sees the original throwable.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int resolveIndex = 32 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                int resolveOffset = 158 - View.MeasureSpec.getSize(0);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ClassResolver.resolve(resolveIndex, resolveOffset,
                        (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 25430)))
                        .getField("read").set(null, checkValues);
                // The refresh time is stored after the new array, so the next call within 1960 ms
                // reuses that array.
                long currentTime;
                try {
                    currentTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = currentTime;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float maxVolume = AudioTrack.getMaxVolume();
                ((Class) ClassResolver.resolve(30
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        159 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) (25430 - MotionEvent.axisFromString("")))).getField("AudioAttributesCompatParcelizer")
                        .set(null, checkTime);
            }
            // Only the first element of each array is compared.
            int expected = ((int[]) checkValues[1])[0];
            int actual = ((int[]) checkValues[0])[0];
            if (actual != expected) {
                // Two details are gathered from the array through two reflective methods before
                // the failure path runs.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {checkValues};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    firstDetail = ((Class) ClassResolver.resolve(34
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (ViewConfiguration.getTouchSlop() >> 8) + 1692,
                            (char) (10652 - (ViewConfiguration.getWindowTouchSlop() >> 8))))
                            .getMethod("write", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] args = {checkValues};
                    int resolveIndex = 32 - TextUtils.indexOf("", '0', 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    secondDetail = ((Class) ClassResolver.resolve(resolveIndex,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1692,
                            (char) ((KeyEvent.getMaxKeyCode() >> 16) + 10652)))
                            .getMethod("IconCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // Built with the actual value, the expected value and the current IntegrityFlags.
                new DirectExecutor(actual, expected, IntegrityFlags.current);
                // Index -1 is always out of range: actual times actual minus one is even, so the
                // modulo gives 0; for actual 3, 3*2%2-1 is -1, and the access throws before the
                // Toast line runs.
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // Reached only when the two values match, on both the cached and the refreshed path.
            this.isImageEnabled = false;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves the method unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public void setImageSrc(String imageSrc) {

        this.imageSrc = imageSrc;

    }

    @Override
    public void setImagePosition(CardElementPosition imagePosition) {

        this.imagePosition = imagePosition;

    }

    @Override
    public void setImageShape(CardElementShape imageShape) {

        this.imageShape = imageShape;

    }

    @Override
    public void setImageWidth(int imageWidth) {

        this.imageWidth = imageWidth;

    }

    @Override
    public void setImageHeight(int imageHeight) {

        this.imageHeight = imageHeight;

    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {

        this.imageCornerRadius = imageCornerRadius;

    }

    @Override
    public void enableTitle() {

        this.isTitleEnabled = true;

    }

    @Override
    public void disableTitle() {

        this.isTitleEnabled = false;

    }

    @Override
    public void setTitle(String title) {

        this.title = title;

    }

    @Override
    public void setTitleColor(int titleColor) {

        this.titleColor = titleColor;

    }

    @Override
    public void setTitleFontSize(int titleFontSize) {

        this.titleFontSize = titleFontSize;

    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleStyleType) {

        this.titleStyleType = titleStyleType;

    }

    @Override
    public void setTitleMaxNumOfLines(int titleMaxNumOfLines) {

        this.titleMaxNumOfLines = titleMaxNumOfLines;

    }

    @Override
    public void setSideTitle(String sideTitle) {

        this.sideTitle = sideTitle;

    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType sideTitleStyleType) {

        this.sideTitleStyleType = sideTitleStyleType;

    }

    @Override
    public void enableSideTitle() {

        this.isSideTitleEnabled = true;

    }

    @Override
    public void disableSideTitle() {

        this.isSideTitleEnabled = false;

    }

    @Override
    public void setSideTitleColor(int sideTitleColor) {

        this.sideTitleColor = sideTitleColor;

    }

    @Override
    public void setSideTitleFontSize(int sideTitleFontSize) {

        this.sideTitleFontSize = sideTitleFontSize;

    }

    @Override
    public void setSideTitlePosition(CardElementPosition sideTitlePosition) {

        this.sideTitlePosition = sideTitlePosition;

    }

    @Override
    public void enableSideTitleAction() {

        this.isSideTitleActionEnabled = true;

    }

    @Override
    public void disableSideTitleAction() {

        this.isSideTitleActionEnabled = false;

    }

    @Override
    public void setSideTitleAction(MediaTextElementContract.MediaTextSideTitleAction sideTitleAction) {

        this.sideTitleAction = sideTitleAction;

    }

    @Override
    public void enableSubtitle() {

        this.isSubtitleEnabled = true;

    }

    @Override
    public void disableSubtitle() {

        this.isSubtitleEnabled = false;

    }

    @Override
    public void setSubTitle(String subTitle) {

        this.subTitle = subTitle;

    }

    @Override
    public void setSubTitleColor(int subTitleColor) {

        this.subTitleColor = subTitleColor;

    }

    /**
     * Stores the size only after the same kind of check as disableImage, which here also passes
     * the size to the refresh call.
     */
    @Override
    public void setSubTitleFontSize(int subTitleFontSize) {

        // Same cached reflective check as in disableImage, with its own stored values.
        try {
            // The cache here uses fields separate from disableImage's, so each method keeps its
            // own values and refresh time.
            Object[] checkValues;
            check: {
                refresh: {
                    try {
                        long lastCheckTime = ((Class) ClassResolver.resolve(29
                                - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                (ViewConfiguration.getPressedStateDuration() >> 16) + 129,
                                (char) (3275 - TextUtils.indexOf("", '0', 0))))
                                .getField("AudioAttributesCompatParcelizer").getLong(null);
                        // As in disableImage, -1 or a time older than 1960 ms forces a refresh.
                        if (lastCheckTime == -1L) {
                            break refresh;
                        }
                        if (lastCheckTime + 1960L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Within the window, the stored array is reused and the refresh code is
                    // skipped.
                    int resolveIndex = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 29;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    checkValues = (Object[]) ((Class) ClassResolver.resolve(resolveIndex,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 128,
                            (char) (3276 - (ViewConfiguration.getScrollDefaultDelay() >> 16))))
                            .getField("RemoteActionCompatParcelizer").get(null);
                    break check;
                }
                // As in disableImage, the reflective call returns the application, whose
                // application context is used next.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context the size is stored directly and no check runs.
                if (context == null) {
                    this.subTitleFontSize = subTitleFontSize;
                    return;
                }
                try {
                    // The refresh call gets the context and the requested font size.
                    Object[] args = new Object[2];
                    args[1] = subTitleFontSize;
                    args[0] = context;
                    // The fresh array is then stored, and the refresh time right after it.
                    checkValues = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength()
                            >> 16) + 29, (ViewConfiguration.getPressedStateDuration() >> 16) + 129,
                            (char) (3276 - View.getDefaultSize(0, 0))))
                            .getMethod("RemoteActionCompatParcelizer", Context.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
                        >> 16) + 29, 129 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) (3276 - View.resolveSizeAndState(0, 0, 0)))).getField("RemoteActionCompatParcelizer")
                        .set(null, checkValues);
                long currentTime;
                try {
                    currentTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = currentTime;
                ((Class) ClassResolver.resolve((ViewConfiguration.getMaximumFlingVelocity()
                        >> 16) + 29, 128 - TextUtils.indexOf("", '0', 0), (char) (-16773940 - Color.rgb(0, 0, 0))))
                        .getField("AudioAttributesCompatParcelizer").set(null, checkTime);
            }
            int expected = ((int[]) checkValues[1])[0];
            int actual = ((int[]) checkValues[0])[0];
            // No details are gathered here; a mismatch goes straight to the same out-of-range
            // access as in disableImage.
            if (actual != expected) {
                new DirectExecutor(actual, expected, IntegrityFlags.current);
                int[] values = new int[actual];
                int lastIndex = actual - 1;
                values[lastIndex] = 1;
                Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
            }
            // The size is stored only when the two values match.
            this.subTitleFontSize = subTitleFontSize;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType subTitleStyleType) {

        this.subTitleStyleType = subTitleStyleType;

    }

    @Override
    public void setSubTitleMaxNumOfLines(int subTitleMaxNumOfLines) {

        this.subTitleMaxNumOfLines = subTitleMaxNumOfLines;

    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as is and no value is
        // ever returned; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
