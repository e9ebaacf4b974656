/*
 * Builds an image card element's Android view: a FrameLayout holding an optional ImageView sized
 * from dp settings and, above it, an optional strip at the bottom with title and subtitle text.
 * Configuration arrives through the contract setters, which the presenter built with this view can
 * call once setupView hands it the element config. getView then reads those fields once to build
 * the views, and later calls hand back the same container. setupView must run before getView,
 * because every builder takes its Context from the stored parent. The subtitle font-size setter
 * also runs a timed runtime check before it stores its value.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.vattenfall.prirero.R;

import o.ClassResolver;
import core.Units;
import o.DrawableBitmaps;
import util.ImageLoader;
import o.DirectExecutor;
import o.IntegrityFlags;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig> implements ImageElementContract.ImageElementView {

    /**
     * Fixed margins around the overlay title, in dp, converted to pixels when the title view is
     * built.
     */
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 8;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 16;
    /**
     * A max-lines value equal to this constant leaves the title's line limit and ellipsizing
     * unset.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    private static final int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private static final int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    private static final int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private static final int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;


    private int backgroundColor;
    private CardElementMargin cardElementMargin;
    private boolean isImageEnabled;
    private String imageSrc;
    private int imageWidth;
    private int imageHeight;
    private int imageMaxWidth;
    private int imageCornerRadius;
    private boolean isOverlayTitleEnabled;
    private String overlayTitle = "";
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;
    private int titleFontColor;
    private int maxNumOfLines;
    private boolean isOverlaySubtitleEnabled;
    private String overlaySubtitle = "";
    private int subtitleFontSize;
    private TextElementStyleType subtitleFontStyle;
    private int subtitleFontColor;
    private int overlayColorAndOpacity;
    /**
     * Created with this view as its argument, so the presenter can push config values into the
     * setters below.
     */
    private ImageElementContract.ImageElementPresenter imageElementPresenter = new ImageElementPresenterImpl(this);


    //views
    private FrameLayout mainContainer;
    private LinearLayout imageLayoutPlaceHolder;

    @Override
    public View getView() {
        // Views are built only on the first call. Later calls detach the existing container from
        // its previous parent so the caller can add it again, because ViewGroup.addView rejects a
        // child that already has a parent.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // Order matters: the container must exist before its margins are set and its children
            // added, and the image goes in before the text so the overlay draws on top of it.
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * Replaces any existing container, so getView calls it only when none exists yet.
     */
    public void initContainer() {
        final Context context = parent.getContext();
        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
    }

    /**
     * Requires setMargin to have run first, otherwise cardElementMargin is null here. Each dp
     * margin is converted to pixels and truncated by the int cast.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(
            (int) Units.dpToPx(cardElementMargin.getLeftMargin()),
            (int) Units.dpToPx(cardElementMargin.getTopMargin()),
            (int) Units.dpToPx(cardElementMargin.getRightMargin()),
            (int) Units.dpToPx(cardElementMargin.getBottomMargin())
        );

        mainContainer.setLayoutParams(layoutParams);
    }

    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView image = initImage();
            mainContainer.addView(image);
        }
    }

    private ImageView initImage() {
        final Context context = parent.getContext();
        final ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cb_image_image);
        // adjustViewBounds lets the view resize within these bounds to keep the drawable's aspect
        // ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);
        FrameLayout.LayoutParams imageViewParams;
        // A positive max width takes precedence: the view gets that width and FIT_CENTER fits the
        // bitmap inside it. Otherwise the view uses imageWidth and CENTER_CROP fills it. Both
        // branches use imageHeight. Example: with maxWidth 200 and width 300, the view is 200 dp
        // wide.
        if (imageMaxWidth > 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageViewParams = new FrameLayout.LayoutParams(
                (int) Units.dpToPx(imageMaxWidth), (int) Units.dpToPx(imageHeight));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewParams = new FrameLayout.LayoutParams(
                (int) Units.dpToPx(imageWidth), (int) Units.dpToPx(imageHeight));
        }
        imageViewParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        imageView.setLayoutParams(imageViewParams);

        // The listener acts only when a corner radius is set: it turns the loaded drawable into a
        // bitmap and replaces the view's drawable with a rounded copy. With a radius of 0 or less
        // it leaves the view untouched.
        ImageLoader.load(imageSrc, imageView, new ImageLoader.Listener() {
            @Override
            public void onLoadingComplete(Drawable loadedImage) {
                if (imageCornerRadius > 0) {
                    Bitmap bitmap = DrawableBitmaps.fromDrawable(loadedImage);

                    RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    roundedDrawable.setCornerRadius(imageCornerRadius);

                    imageView.setImageDrawable(roundedDrawable);
                }
            }
        });

        return imageView;
    }

    private void addOverlayTextEventually() {
        // The strip is added when either string is non-empty, but each text view inside it also
        // needs its enable flag. So a non-empty title with the title disabled gives an empty
        // coloured strip. Both strings must be non-null here; they start empty.
        if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
            LinearLayout textLayout = initTextLayout();
            mainContainer.addView(textLayout);
        }
    }

    private LinearLayout initTextLayout() {
        final Context context = parent.getContext();
        final LinearLayout textContainer = new LinearLayout(context);
        textContainer.setId(R.id.cb_image_text_layout);
        FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity pins the strip to the container's lower edge, over the image.
        layoutParams.gravity = Gravity.BOTTOM;
        textContainer.setLayoutParams(layoutParams);
        textContainer.setOrientation(LinearLayout.VERTICAL);

        // One colour int carries both the tint and its alpha, so it sets the overlay's opacity
        // too.
        textContainer.setBackgroundColor(overlayColorAndOpacity);

        if (isOverlayTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_image_title_text);
            titleTextView.setText(overlayTitle);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);

            titleTextView.setTextColor(titleFontColor);
            // With a single argument, setTextSize takes scaled pixels.
            titleTextView.setTextSize(titleFontSize);

            // Example: 2 limits the title to two lines with a trailing ellipsis, while 0 lets it
            // wrap freely.
            if (maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                titleTextView.setMaxLines(maxNumOfLines);
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // A null style would throw in this switch, so the style setter must run before getView
            // whenever the title is enabled. Any style other than the three listed falls back to
            // NORMAL.
            switch (titleFontStyle) {
                case BOLD:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            LinearLayout.LayoutParams titleViewParams =
                new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Margins come from the fixed dp constants, not from the element config.
            titleViewParams.setMargins(
                (int) Units.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                (int) Units.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                (int) Units.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                (int) Units.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP)
            );
            titleTextView.setLayoutParams(titleViewParams);

            textContainer.addView(titleTextView);
        }

        if (isOverlaySubtitleEnabled) {
            TextView subtitleTextView = new TextView(context);
            subtitleTextView.setId(R.id.cb_image_subtitle_text);
            subtitleTextView.setText(overlaySubtitle);
            subtitleTextView.setGravity(Gravity.CENTER_VERTICAL);

            subtitleTextView.setTextColor(subtitleFontColor);
            subtitleTextView.setTextSize(subtitleFontSize);

            // The subtitle gets end ellipsizing but, unlike the title, no max-lines setting.
            subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);

            // Same style mapping and null rule as the title.
            switch (subtitleFontStyle) {
                case BOLD:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            LinearLayout.LayoutParams subtitleViewParams =
                new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            subtitleViewParams.setMargins(
                (int) Units.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP),
                (int) Units.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP),
                (int) Units.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP),
                (int) Units.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP)
            );
            subtitleTextView.setLayoutParams(subtitleViewParams);

            textContainer.addView(subtitleTextView);
        }

        return textContainer;
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.IMAGE;
    }

    @Override
    public void setupView(View parent) {
        // Stores the parent that every builder reads its Context from, then lets the presenter
        // apply the config. getView should come after this, so the fields it reads are already
        // set.
        this.parent = parent;
        imageElementPresenter.setup(getCardElementConfig());
    }


    @Override
    public void enableImage() {
        isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * A positive value makes initImage ignore imageWidth.
     */
    @Override
    public void setImageMaxWidth(int imageMaxWidth) {
        this.imageMaxWidth = imageMaxWidth;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void setOverlayTitle(String overlayTitle) {
        this.overlayTitle = overlayTitle;
    }

    @Override
    public void setOverlayTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setOverlayTitleFontStyle(TextElementStyleType titleFontStyle) {
        this.titleFontStyle = titleFontStyle;
    }

    @Override
    public void setOverlayTitleFontColor(int titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    @Override
    public void setOverlayTitleMaxNumOfLines(int maxNumOfLines) {
        // 0 means no line limit for the title.
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void enableOverlayTitle() {
        isOverlayTitleEnabled = true;
    }

    @Override
    public void disableOverlayTitle() {
        isOverlayTitleEnabled = false;
    }

    @Override
    public void enableOverlaySubtitle() {
        isOverlaySubtitleEnabled = true;
    }

    @Override
    public void disableOverlaySubtitle() {
        isOverlaySubtitleEnabled = false;
    }

    @Override
    public void setOverlaySubtitle(String overlaySubtitle) {
        this.overlaySubtitle = overlaySubtitle;
    }

    /**
     * The font size is stored only after the check below completes.
     */
    @Override
    public void setOverlaySubtitleFontSize(int subtitleFontSize) {
        try {
            // Runtime integrity check: refreshes stored counters when stale and deliberately crashes on mismatch
            Object[] counters;
            // Labelled blocks choose the path. Breaking out of refresh recomputes the counters.
            // Falling through instead reads the cached array and then breaks out of check to reach
            // the comparison.
            check: {
                refresh: {
                    try {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long lastCheck = ((Class) ClassResolver.resolve(2
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                116 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (53254 - Color.red(0))))
                                .getField("write").getLong(null);
                        // A stored timestamp of -1 forces a recompute.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // Cached counters are reused only while the stored timestamp is within
                        // 1851 ms of elapsedRealtime. Example: stored 10000 and now 12000 gives
                        // 11851 < 12000, so the counters are recomputed.
                        if (lastCheck + 1851L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the timestamp becomes a bare
                        // RuntimeException.
                        throw new RuntimeException();
                    }
                    float maxVolume = AudioTrack.getMaxVolume();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // Cached path: the counters array is read from a static field of a class
                    // obtained through ClassResolver.
                    counters = (Object[]) ((Class) ClassResolver.resolve(4
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            118 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (char) (TextUtils.indexOf("", '0', 0) + 53255))).getField("RemoteActionCompatParcelizer")
                            .get(null);
                    break check;
                }
                Object instance;
                // Creates an instance of a resolved class through its no-argument constructor. A
                // reflection wrapper's cause is rethrown in place of the wrapper.
                try {
                    int first = 33 - TextUtils.indexOf("", '0', 0, 0);
                    int second = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 189;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    instance = ((Class) ClassResolver.resolve(first, second,
                            (char) (59959
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expectedValue;
                // A static method of another resolved class receives that instance and returns the
                // expected value.
                try {
                    Object[] arguments = {instance};
                    expectedValue = (Integer) ((Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout()
                            >> 16) + 3, (android.os.Process.myTid() >> 22) + 117,
                            (char) (53254 - TextUtils.getTrimmedLength(""))))
                            .getMethod("AudioAttributesCompatParcelizer",
                            (Class) ClassResolver.resolve(8 - MotionEvent.axisFromString(""),
                            View.resolveSize(0, 0) + 120,
                            (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 38748))).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Fresh counters pair an actual count of 0 with the expected value. They are
                // published to the same static field the cached path reads, so calls within the
                // time window skip this work.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = expectedValue;
                ((Class) ClassResolver.resolve(3 - Color.blue(0),
                        117 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (Gravity.getAbsoluteGravity(0, 0) + 53254)))
                        .getField("RemoteActionCompatParcelizer").set(null, counters);
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The timestamp is written after the counters, so the reuse window starts from
                // this refresh.
                Long timestamp = now;
                int first = TextUtils.lastIndexOf("", '0', 0) + 4;
                int second = 117 - TextUtils.indexOf("", "");
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class) ClassResolver.resolve(first, second,
                        (char) (53253 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))))
                        .getField("write").set(null, timestamp);
            }
            // Both paths reach here with counters set: index 1 holds the expected value and index
            // 0 the actual one.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            // The mismatch branch works from actual. Example: actual 0 and expected 5 gives a
            // zero-length array, so lastIndex is -1 and the write to slots fails at once with an
            // index error, which the outer catch rethrows.
            if (actual != expected) {
                new DirectExecutor(actual, expected, IntegrityFlags.current);
                int[] slots = new int[actual];
                int lastIndex = actual - 1;
                slots[lastIndex] = 1;
                Toast.makeText(null, slots[actual * lastIndex % 2 - 1], 1).show();
            }
            this.subtitleFontSize = subtitleFontSize;
        } catch (Throwable thrown) {
            // Anything thrown above, including rethrown causes, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setOverlaySubtitleFontStyle(TextElementStyleType subtitleFontStyle) {
        this.subtitleFontStyle = subtitleFontStyle;
    }

    @Override
    public void setOverlaySubtitleFontColor(int subtitleFontColor) {
        this.subtitleFontColor = subtitleFontColor;
    }

    @Override
    public void setOverlayColorAndOpacity(int overlayColorAndOpacity) {
        this.overlayColorAndOpacity = overlayColorAndOpacity;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        // getView dereferences this value, so it must be set before the first build.
        this.cardElementMargin = cardElementMargin;
    }

    /**
     * The cast to the type parameter erases to Throwable, so a checked exception can be thrown
     * without being declared. The RuntimeException return type only lets callers write throw
     * sneakyThrow(...); no value is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
