/*
 * Shows a form for creating or editing a meeting and passes every user action to a
 * MeetingNavPresenter, which answers by calling this fragment's public show, hide, enable and
 * disable methods. onViewCreated binds the views, builds the two list adapters and applies theme
 * tints. onActivityCreated then builds the presenter from those adapters, loads the meeting, fills
 * in the texts, applies contrast-mode colors and attaches listeners last. onDestroyView detaches
 * most of those listeners again. Location suggestions and alternative time slots share one
 * container, and each redraw of either list clears it first.
 */
package com.prirero.android.modules.meeting

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Filter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.coroutineScope

import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.vattenfall.prirero.R

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import androidx.core.graphics.ColorUtils.setAlphaComponent as ColorWithAlpha
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import o.LocationSuggestion as Location
import com.google.android.material.card.MaterialCardView as LocationCardView
import o.MeetingNavPresenter
import o.RecipientItem as Recipient
import android.widget.AutoCompleteTextView as RecipientAutoCompleteTextView
import o.ClearAndFilterLambda as RecipientEmail
import o.UiRumDebugListenerLambda0 as RecipientUser
import o.TemplateRenderer
import com.prirero.android.dialogs.TimePickerDialogFactory
import o.Localizer
import o.ThrottledClickListener
import common.KeyboardHelper.hideKeyboard as hideKeyboardForView
import o.textChanges as textChangesFlow

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.MainApplication

/**
 * A NavFragment typed on the meeting nav document and presenter. It also implements
 * DurationSelectDialog.Listener, so the duration dialog it opens reports back through
 * onDurationSelected.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, MeetingNavPresenter>(R.layout.fragment_newmeeting_nav),
    DurationSelectDialog.Listener {

    /**
     * Stays null until onActivityCreated assigns it. The presenter getter uses !!, so any call
     * that reaches presenter before that point throws a NullPointerException.
     */
    private var _presenter: MeetingNavPresenter? = null
    val presenter: MeetingNavPresenter
        get() = _presenter!!

    private lateinit var createButton: Button
    private lateinit var createProgressBar: ProgressBar
    private lateinit var deleteMeeting: Button
    private lateinit var participantsAutoComplete: RecipientAutoCompleteTextView
    /**
     * The watcher objects are kept so onDestroyView can remove these exact instances. Each stays
     * null when its TextInputLayout has no EditText.
     */
    private var titleTextWatcher: TextWatcher? = null
    private var locationTextWatcher: TextWatcher? = null
    private var notesTextWatcher: TextWatcher? = null
    private lateinit var selectDateButton: Button
    private lateinit var selectDurationButton: Button
    /**
     * Created in onViewCreated and handed to the presenter in onActivityCreated, so the presenter
     * can fill the participants dropdown and durations list directly.
     */
    private lateinit var recipientAdapter: ArrayAdapter<Recipient>
    private lateinit var durationsAdapter: ArrayAdapter<TemplateValues>
    private lateinit var titleTextInput: TextInputLayout
    private lateinit var participantsContainerList: LinearLayout
    private lateinit var participantsContainerView: TextInputLayout
    private lateinit var participantsSearchProgress: ProgressBar
    private lateinit var locationTextInput: TextInputLayout
    private lateinit var dateTextInput: TextInputLayout
    private lateinit var durationTextInput: TextInputLayout
    private lateinit var notesTextInput: TextInputLayout
    private lateinit var locationsHeaderTv: TextView
    private lateinit var showMoreLocationsTv: TextView
    private lateinit var showMoreChevron: ImageView
    private lateinit var noLocationsErrorTv: TextView
    private lateinit var customLocationLabelTv: TextView
    private lateinit var locationsProgressBar: ProgressBar
    private lateinit var locationsContainerList: LinearLayout
    private lateinit var locationsBg: View
    private lateinit var alternativeTimeslotsLabelTv: TextView
    private lateinit var externalInvitesAllowedLabelTv: TextView

    override fun onReloadTriggered() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the toolbar's right padding to 12 dp in pixels using the system display density. At
        // density 2.0 this is 12 × 2 = 24 px. The other three paddings stay as they were.
        val parentToolbar = toolbar
        parentToolbar?.setPadding(
            parentToolbar.paddingLeft,
            parentToolbar.paddingTop,
            (12f * Resources.getSystem().displayMetrics.density).toInt(),
            parentToolbar.paddingBottom
        )

        // The dropdown row layout is chosen once, when the view is created. Changing the
        // appearance later does not swap the layout of an adapter that already exists.
        val dropDownLayoutId = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            R.layout.autocomplete_row_dark
        } else {
            R.layout.autocomplete_row
        }
        // Uses the inner RecipientAdapter, whose filter does nothing, so typing does not narrow
        // the list the presenter supplies.
        recipientAdapter = RecipientAdapter(requireContext(), dropDownLayoutId)
        durationsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)

        titleTextInput = view.findViewById(R.id.titleTextInputLayout)
        participantsContainerView = view.findViewById(R.id.participantsAutoCompleteContainerLayout)
        participantsAutoComplete = view.findViewById(R.id.participantsAutoCompleteContainerEdit)
        participantsAutoComplete.setAdapter(recipientAdapter)
        locationTextInput = view.findViewById(R.id.locationTextInputLayout)
        dateTextInput = view.findViewById(R.id.dateTextInputLayout)
        durationTextInput = view.findViewById(R.id.durationTextInputLayout)
        notesTextInput = view.findViewById(R.id.notesTextInputLayout)
        createButton = view.findViewById(R.id.createButton)
        createProgressBar = view.findViewById(R.id.createProgressBar)
        deleteMeeting = view.findViewById(R.id.deleteButton)
        selectDateButton = view.findViewById(R.id.selectDateButton)
        selectDurationButton = view.findViewById(R.id.selectDurationButton)
        participantsContainerList = view.findViewById(R.id.participantsContainerList)
        participantsSearchProgress = view.findViewById(R.id.participantsSearchProgress)
        locationsHeaderTv = view.findViewById(R.id.locationsHeaderTv)
        showMoreLocationsTv = view.findViewById(R.id.showMoreLocationsTv)
        showMoreChevron = view.findViewById(R.id.showMoreChevron)
        noLocationsErrorTv = view.findViewById(R.id.noLocationsErrorTv)
        customLocationLabelTv = view.findViewById(R.id.customLocationLabelTv)
        locationsProgressBar = view.findViewById(R.id.locationsProgressBar)
        locationsContainerList = view.findViewById(R.id.locationsContainerList)
        locationsBg = view.findViewById(R.id.locationsBg)
        alternativeTimeslotsLabelTv = view.findViewById(R.id.alternativeTimeslotsLabelTv)
        externalInvitesAllowedLabelTv = view.findViewById(R.id.externalInvitesAllowedLabelTv)

        val themeHelper = themeHelper
        // Reads the theme's navigation_bar background_color text and parses it, with Color.WHITE
        // passed in as the fallback.
        val colorCode = themeHelper.parseColorOr(
            themeHelper.theme.default.path("navigation_bar")
                .path("background_color").asText(), Color.WHITE
        )
        // A ColorStateList takes the first state set that matches. The enabled state gets the full
        // theme color, and the empty set catches everything else, which here means disabled.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )
        // The disabled color keeps the RGB of the theme color with alpha 50 of 255, about 20%
        // opacity. For example, 0xFF0066CC becomes 0x320066CC.
        val stateColors = intArrayOf(
            colorCode,
            Color.argb(50, Color.red(colorCode), Color.green(colorCode), Color.blue(colorCode))
        )
        createButton.backgroundTintList = ColorStateList(states, stateColors)

        createButton.setTextColor(themeHelper.navigationBarTitleColor())

        // Reads the same theme path again, so this ends up as the same value as colorCode. It is
        // used as the accent for the "show more" text and chevron.
        val helper = themeHelper
        val topBarPrimaryBackgroundColor = helper.parseColorOr(
            helper.theme.default
                .path("navigation_bar")
                .path("background_color")
                .asText(), Color.WHITE
        )

        showMoreLocationsTv.setTextColor(topBarPrimaryBackgroundColor)

        ImageViewCompat.setImageTintList(
            showMoreChevron,
            ColorStateList.valueOf(topBarPrimaryBackgroundColor)
        )
    }

    /**
     * Runs after onViewCreated, so the lateinit views and both adapters already exist when the
     * presenter is built. Because initListeners is called last, any text the presenter writes into
     * the fields during loadMeeting or setupViews reaches no TextWatcher and causes no presenter
     * callbacks.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter gets this fragment as its view interface, the nav document, the root view,
        // and the two adapters it will fill.
        _presenter = MeetingNavPresenter(
            this,
            navDoc,
            view,
            recipientAdapter,
            durationsAdapter
        )

        presenter.loadMeeting()

        val translationContainerDef = trHelper
        setFormHints(translationContainerDef)

        setFormTexts(trHelper)

        // Sets a threshold of 1, so the dropdown can open after a single typed character.
        setAutoCompleteFieldMinNumOfCharToType()

        presenter.setupViews()

        styleUIForContrastMode()

        // Listeners are attached once per view here and removed in onDestroyView.
        initListeners()
    }

    /**
     * Box stroke colors are set for every appearance. All other recoloring runs only when the
     * contrast appearance is not Default.
     */
    private fun styleUIForContrastMode() {
        // Rebuilds the same list of six input layouts each time it is called, so the two loops
        // below always cover the same fields.
        fun inputLayoutsAll(): List<TextInputLayout> = listOf(
            titleTextInput,
            participantsContainerView,
            locationTextInput,
            dateTextInput,
            durationTextInput,
            notesTextInput
        )

        // Remapping colors on input layouts's text inputs
        inputLayoutsAll().forEach { textInputLayout ->
            val focusedColor = ColorWithAlpha(Color.BLACK, 38) // 15% opacity.
            val defaultBorderColor = ColorWithAlpha(Color.BLACK, 38)
            // Focused and unfocused states map to the same color, so a field's border does not
            // change when it gains focus.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            )
            val boxStrokeColor = ColorStateList(
                states,
                intArrayOf(focusedColor, defaultBorderColor)
            )
            textInputLayout.setBoxStrokeColorStateList(boxStrokeColor)
        }

        // In the Default appearance the views keep their layout colors, apart from the stroke set
        // above.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        Themer.applyView(requireView().findViewById(R.id.scroller), NullNode.instance, ContrastModeColor.Background3)

        // In contrast mode, each field's start icon and hint use Foreground2. Its typed text uses
        // Foreground1 on a Background3 fill, which matches the scroller background set above.
        inputLayoutsAll().forEach { textInputLayout ->
            textInputLayout.let {
                val foreground2 = contrastModeHelper.color(ContrastModeColor.Foreground2)
                val startIconTintList = ColorStateList.valueOf(foreground2)
                it.setStartIconTintList(startIconTintList)
                it.setHintTextColor(ColorStateList.valueOf(foreground2))

                val inputText = it.editText
                if (inputText != null) {
                    inputText.setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground1))
                    inputText.setBackgroundColor(contrastModeHelper.color(ContrastModeColor.Background3))
                }
            }
        }

        // The location box gets Background1 instead of Background3, matching the locationsBg panel
        // that surrounds the location suggestions.
        locationTextInput.setBoxBackgroundColor(contrastModeHelper.color(ContrastModeColor.Background1))

        // custom location view
        locationsBg.setBackgroundColor(contrastModeHelper.color(ContrastModeColor.Background1))
        // custom location labels
        locationsHeaderTv.setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground1))
        alternativeTimeslotsLabelTv.setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground2))
        customLocationLabelTv.setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground1))
    }

    /**
     * GONE rather than INVISIBLE, so a hidden label takes up no space in the layout.
     */
    fun showExternalInvitesEnabled(enabled: Boolean) {
        externalInvitesAllowedLabelTv.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Required fields get " *" appended to their translated hint; notes, being optional, gets
     * none. For example, a translation of "Title" becomes "Title *".
     */
    private fun setFormHints(trHelper: Localizer) {
        titleTextInput.hint = "${trHelper.translate("newmeeting_nav.title_placeholder")} *"
        participantsContainerView.hint = "${trHelper.translate("newmeeting_nav.participants_placeholder")} *"
        locationTextInput.hint = "${trHelper.translate("newmeeting_nav.location_placeholder")} *"
        dateTextInput.hint = "${trHelper.translate("newmeeting_nav.date")} *"
        durationTextInput.hint = "${trHelper.translate("newmeeting_nav.duration")} *"
        notesTextInput.hint = trHelper.translate("newmeeting_nav.notes_placeholder")
    }

    private fun setFormTexts(trHelper: Localizer) {
        createButton.text = trHelper.translate("general.create")
        deleteMeeting.text = trHelper.translate("newmeeting_nav.delete")

        locationsHeaderTv.text = "${trHelper.translate("newmeeting_nav.booking_title")} *"
        noLocationsErrorTv.text = trHelper.translate("newmeeting_nav.no_locations_available")
        showMoreLocationsTv.text = trHelper.translate("newmeeting_nav.show_more")
        customLocationLabelTv.text = trHelper.translate("newmeeting_nav.booking_disclaimer")
        alternativeTimeslotsLabelTv.text = trHelper.translate("newmeeting_nav.time_slots_available")
        externalInvitesAllowedLabelTv.text = trHelper.translate("newmeeting_nav.external_invitee_suggestion")
    }

    private fun setAutoCompleteFieldMinNumOfCharToType() {
        participantsAutoComplete.threshold = 1
    }

    /**
     * Builds a participant row, wires its remove icon, and inserts it at the top of the list. It
     * then clears the autocomplete input so the next name can be typed.
     */
    fun addRecipientRowView(recipient: Recipient) {
        val addedRow = createRecipientRowView(recipient)

        addRecipientRowViewListeners(addedRow, recipient)

        updateAutocompleteField(addedRow)
    }

    /**
     * The row is inflated against participantsContainerView only to get layout params;
     * attachToRoot is false, and updateAutocompleteField later adds it to
     * participantsContainerList. Because the when below has no else and is used as a value,
     * Recipient must be a sealed type with exactly these two direct subtypes.
     */
    fun createRecipientRowView(recipient: Recipient): ViewGroup {
        val addedRow = LayoutInflater.from(context).inflate(
            R.layout.view_recipient_row,
            participantsContainerView as ViewGroup,
            false
        ) as ViewGroup
        addedRow.findViewById<TextView>(R.id.text).text = when (recipient) {
            is RecipientUser -> recipient.recipient.token
            is RecipientEmail -> recipient.s
        }
        // Stores the recipient on the row itself, so the row view carries the model it shows.
        addedRow.tag = recipient

        return addedRow
    }

    /**
     * Tapping the row's icon removes the recipient from the presenter first and then drops the row
     * view. The model and the visible list therefore change together.
     */
    fun addRecipientRowViewListeners(addedRow: ViewGroup, recipient: Recipient) {
        addedRow.findViewById<View>(R.id.icon).setOnClickListener {
            presenter.removeRecipient(recipient)
            participantsContainerList.removeView(addedRow)
        }
    }

    /**
     * Inserting at index 0 puts the newest participant first. For example, adding A and then B
     * shows B above A.
     */
    fun updateAutocompleteField(newRecipientRowView: ViewGroup?) {
        participantsContainerList.addView(newRecipientRowView, 0)

        participantsAutoComplete.setText("")
    }

    /**
     * Only the "edit_meeting" action gets extra data: the presenter's meeting params are merged
     * into the map passed in, so the navigation receives them. When params is null, or the key
     * differs, nothing is added.
     */
    override fun addParamsToNavigationAction(actionKey: String?, params: Map<String, Any>?) {
        super.addParamsToNavigationAction(actionKey, params)

        if ("edit_meeting" == actionKey) {
            (params as? MutableMap<String, Any>)?.putAll(presenter.buildMeetingParams())
        }
    }

    private fun initListeners() {
        val editTextTitle = titleTextInput.editText
        // Each watcher acts only in afterTextChanged. A null Editable is passed on as an empty
        // string.
        titleTextWatcher = if (editTextTitle != null) {
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    presenter.onTitleChanged(s?.toString() ?: "")
                }
            }.also { editTextTitle.addTextChangedListener(it) }
        } else {
            null
        }

        val editTextLocation = locationTextInput.editText
        locationTextWatcher = if (editTextLocation != null) {
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    presenter.onLocationChanged(s?.toString() ?: "")
                }
            }.also { editTextLocation.addTextChangedListener(it) }
        } else {
            null
        }

        val editTextNotes = notesTextInput.editText
        notesTextWatcher = if (editTextNotes != null) {
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Notes are written straight to a presenter property; there is no change
                    // callback, unlike title and location.
                    presenter.notes = s?.toString() ?: ""
                }
            }.also { editTextNotes.addTextChangedListener(it) }
        } else {
            null
        }

        // Only text that stays unchanged for 500 ms reaches the presenter. Typing "a", "ab" and
        // "abc" within that window gives a single call with "abc". The flow runs in the view
        // lifecycle's coroutine scope, so it is cancelled together with the view and needs no
        // removal in onDestroyView.
        participantsContainerView.editText?.let {
            it.textChangesFlow()
                .debounce(
                    500L
                )
                .onEach { textInput ->
                    presenter.initSearchIfEmailAddressEntered(textInput.toString())
                }
                .launchIn(viewLifecycleOwner.lifecycle.coroutineScope)
        }

        // The object implements two click interfaces. The AutoCompleteTextView calls only the
        // AdapterView one, which reads the tapped item from the adapter and passes it to
        // presenter.addRecipient; the BaseRowInfo variant is a no-op.
        participantsAutoComplete.onItemClickListener =
            object : ListRecyclerAdapter.OnItemClickListener, AdapterView.OnItemClickListener {
                override fun onItemClick(baseRowInfo: BaseRowInfo) = Unit
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    presenter.addRecipient(
                        parent?.getItemAtPosition(position) as Recipient
                    )
                }
            }

        // Every click goes through clickWithDebounce. Delete opens a confirmation dialog instead
        // of deleting at once.
        deleteMeeting.clickWithDebounce { showDeleteAlertDialog() }
        createButton.clickWithDebounce { presenter.createMeeting() }
        selectDateButton.clickWithDebounce { presenter.onDateClicked() }
        selectDurationButton.clickWithDebounce { presenter.onDurationClicked() }
    }

    /**
     * Detaches the watchers saved in initListeners and the click listeners set there, so the old
     * views stop calling the presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsAutoComplete.onItemClickListener = null
        deleteMeeting.setOnClickListener(null)
        createButton.setOnClickListener(null)
        selectDateButton.setOnClickListener(null)
        selectDurationButton.setOnClickListener(null)
    }

    /**
     * The field shows the translated duration text, while a null duration reaches the presenter as
     * 0.
     */
    override fun onDurationSelected(duration: Int?, durationText: String?) {
        durationTextInput.editText?.setText(trHelper.translateDefault(durationText))
        presenter.onDurationSelected(duration ?: 0)
    }

    /**
     * Sets only the field text; no watcher is attached to the duration field, so the presenter is
     * not notified.
     */
    fun showDurationText(durationText: String?) {
        durationTextInput.editText?.setText(trHelper.translateDefault(durationText))
    }

    /**
     * The keyboard is hidden before super.onStop, while the activity and view are still attached.
     */
    override fun onStop() {
        hideKeyboardForView(activity, view)
        super.onStop()
    }

    /**
     * Formats the instant in the meeting's zone, not the device zone. For example, 13:30 UTC in a
     * UTC+1 zone shows as "... 14:30", with the day and month names in the default locale.
     */
    fun showDateAndTime(timestamp: Long, timeZone: DateTimeZone) {
        val displayedDateTime = DateTime(timestamp, timeZone)
        val newText = DateTimeFormat
            .forPattern(DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE)
            .print(displayedDateTime)
        dateTextInput.editText?.setText(newText)
    }

    /**
     * The dialog is shown in this fragment's child fragment manager under the tag
     * "duration_picker". The selection returns through onDurationSelected.
     */
    fun showDurationDialog(durationsAdapter: ArrayAdapter<TemplateValues>) {
        DurationSelectDialog().apply {
            setDurationSelectDialogListener(this@NewMeetingNavUi)
            setDurationsAdapter(durationsAdapter)
            show(
                this@NewMeetingNavUi.childFragmentManager,
                "duration_picker"
            )
        }
    }

    fun showDatePickerDialog(initialDateMillis: Long, endDateTimeMillis: Long, timeZone: DateTimeZone) {
        val constraints = CalendarConstraints.Builder().apply {
            // MaterialDatePicker works in UTC days, so the zone offset is added to make the picker
            // show the meeting's local date. Start is the initial date and end is the last
            // allowed date, but never before the start, so the calendar spans those months. The
            // validators below decide which days can be picked.
            setStart(initialDateMillis + timeZone.getOffset(initialDateMillis))
            val lastDateMillis = maxOf(initialDateMillis, endDateTimeMillis)
            setEnd(lastDateMillis + timeZone.getOffset(lastDateMillis))
        }

        // Today's midnight in the meeting zone is shifted the same way as the bounds. In a UTC+2
        // zone (offset 7,200,000 ms), local midnight is 22:00 UTC of the previous day; adding the
        // offset gives 00:00 UTC of the local date, which is how the picker represents that day.
        val localMidnight = DateTime.now(timeZone).withTimeAtStartOfDay().millis
        val date = localMidnight + timeZone.getOffset(localMidnight)
        // Both validators must accept a day: it may not be before today in the meeting zone, nor
        // after the shifted end date. Together they block past days and days after the end.
        constraints.setValidator(
            CompositeDateValidator.allOf(
                listOf(
                    DateValidatorPointForward.from(date),
                    DateValidatorPointBackward.before(endDateTimeMillis + timeZone.getOffset(endDateTimeMillis))
                )
            )
        )
        // The preselected day uses the same offset shift, so the picker opens on the meeting's
        // local date.
        val materialDatePicker = MaterialDatePicker.Builder.datePicker()
            .setSelection(initialDateMillis + timeZone.getOffset(initialDateMillis))
            .setCalendarConstraints(constraints.build())
            .setTheme(R.style.MaterialCalendarThemeNeutral)
            .build()

        materialDatePicker.run {
            // The picker returns UTC midnight of the picked day, so reading it in UTC gives the
            // picked calendar date without any zone shift. Joda's monthOfYear runs from 1 to 12.
            addOnPositiveButtonClickListener { timestampInMillis ->
                DateTime(timestampInMillis, DateTimeZone.UTC).let {
                    presenter.onDateSelected(
                        year = it.year,
                        month = it.monthOfYear,
                        day = it.dayOfMonth
                    )
                }
            }
            // The picker's toString value serves as the fragment tag.
            show(
                childFragmentManager,
                materialDatePicker.toString()
            )
        }
    }

    /**
     * The factory receives the current hour and minute, the 24-hour flag and incrementSize. The
     * chosen hour and minute go to presenter.onTimeSelected.
     */
    fun showTimePickerDialog(hour: Int, minute: Int, is24HourView: Boolean, incrementSize: Int) {
        val context = requireContext()
        TimePickerDialogFactory(
            context,
            { _, hourOfDay, min -> presenter.onTimeSelected(hourOfDay, min) },
            hour,
            minute,
            is24HourView,
            incrementSize
        ).show()
    }

    /**
     * The dialog is shown on the activity's fragment manager, not this fragment's child manager.
     */
    fun showNoInternetConnectionDialog() {
        val noInternetDialog = NoInternetDialog()
        noInternetDialog.show(requireActivity().supportFragmentManager, "no_internet_dialog")
    }

    /**
     * Dismiss has a null listener, so it only closes the dialog. Only the positive button calls
     * presenter.runDeleteAction.
     */
    fun showDeleteAlertDialog() {
        val context = requireContext()
        MaterialAlertDialogBuilder(context)
            .setMessage(trHelper.translate("newmeeting_nav.delete_alert.message"))
            .setNegativeButton(trHelper.translate("general.dismiss"), null)
            .setPositiveButton(trHelper.translate("newmeeting_nav.delete_button")) { _, _ ->
                presenter.runDeleteAction()
            }
            .create()
            .show()
    }

    /**
     * Loading state: the panel and the spinner are shown, while the error and the time-slot label
     * are hidden. The free-text location field and its disclaimer appear only when
     * customLocationsEnabled is true.
     */
    fun showLocationSuggestionsLoading(customLocationsEnabled: Boolean) {
        locationsProgressBar.visibility = View.VISIBLE
        locationsHeaderTv.visibility = View.VISIBLE
        locationTextInput.visibility = if (customLocationsEnabled) View.VISIBLE else View.GONE
        customLocationLabelTv.visibility = if (customLocationsEnabled) View.VISIBLE else View.GONE
        locationsContainerList.visibility = View.VISIBLE
        locationsBg.visibility = View.VISIBLE
        alternativeTimeslotsLabelTv.visibility = View.GONE
        noLocationsErrorTv.visibility = View.GONE
    }

    /**
     * The list is rebuilt from scratch on every call, so passing an empty list leaves the
     * container empty with no error text.
     */
    fun showLocationSuggestions(
        locations: List<Location>,
        hasShowMore: Boolean,
        allElementsShown: Boolean
    ) {
        locationsContainerList.removeAllViews()
        noLocationsErrorTv.visibility = View.GONE
        locationsProgressBar.visibility = View.GONE

        // The "show more" text and chevron appear only when hasShowMore is true. When
        // allElementsShown is true, the label reads "show less" and the chevron sits at 0°;
        // otherwise it reads "show more" at 180°. setOnClickListener replaces the previous
        // listener, so repeated calls do not stack listeners.
        showMoreLocationsTv.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreChevron.visibility = if (hasShowMore) View.VISIBLE else View.GONE

        showMoreLocationsTv.text = trHelper.translate(
            if (allElementsShown) "newmeeting_nav.show_less" else "newmeeting_nav.show_more"
        )
        showMoreChevron.rotation = if (allElementsShown) 0f else 180f

        showMoreLocationsTv.setOnClickListener {
            presenter.toggleLocationSuggestions()
        }
        showMoreChevron.setOnClickListener {
            presenter.toggleLocationSuggestions()
        }

        locations
            .map { createLocationRowView(it) }
            .forEach { locationsContainerList.addView(it) }

        // When any suggestion is selected, the free-text location is cleared. Clearing the
        // Editable fires locationTextWatcher, so the presenter also receives
        // onLocationChanged("").
        val isUseCustomLocation = locations.any { location -> location.isSelected }
        if (isUseCustomLocation) {
            locationTextInput.editText?.text?.clear()
        }
    }

    /**
     * Reuses the location container and the "show more" controls for time-slot strings. Here the
     * text toggles time slots via toggleTimeSlotSuggestions.
     */
    fun showDifferentTimeSlotsSuggestions(
        timeslots: List<String>,
        hasShowMore: Boolean,
        allElementsShown: Boolean
    ) {
        locationsContainerList.removeAllViews()
        alternativeTimeslotsLabelTv.visibility = View.VISIBLE
        noLocationsErrorTv.visibility = View.GONE
        locationsProgressBar.visibility = View.GONE

        showMoreLocationsTv.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreChevron.visibility = if (hasShowMore) View.VISIBLE else View.GONE

        showMoreLocationsTv.text = trHelper.translate(
            if (allElementsShown) "newmeeting_nav.show_less" else "newmeeting_nav.show_more"
        )
        showMoreChevron.rotation = if (allElementsShown) 0f else 180f

        showMoreLocationsTv.setOnClickListener {
            presenter.toggleTimeSlotSuggestions()
        }

        timeslots
            .map { createTimeslotRowView(it) }
            .forEach { locationsContainerList.addView(it) }
    }

    /**
     * Vertical padding is 8 dp in pixels; at density 3.0 that is 24 px. The text size of 14 is in
     * sp.
     */
    private fun createTimeslotRowView(timeslot: String): TextView {
        val tv = TextView(context).apply {
            setPadding(
                0,
                (8f * Resources.getSystem().displayMetrics.density).toInt(),
                0,
                (8f * Resources.getSystem().displayMetrics.density).toInt()
            )
        }

        // The Default appearance uses a fixed dark color, and any other appearance takes
        // Foreground1 from the contrast helper.
        val tvDefaultColor = when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Default -> Color.parseColor("#18191A")
            else -> contrastModeHelper.color(ContrastModeColor.Foreground1)
        }
        tv.setTextColor(tvDefaultColor)
        tv.text = timeslot
        tv.textSize = 14f

        return tv
    }

    /**
     * Inflates the row against the container only for layout params; the caller adds it. Tapping
     * anywhere on the row sends that location to the presenter.
     */
    private fun createLocationRowView(location: Location): ViewGroup {
        val addedRow = LayoutInflater.from(context).inflate(
            R.layout.meeting_location_item,
            locationsContainerList as ViewGroup,
            false
        ) as ViewGroup

        addedRow.setOnClickListener {
            presenter.onLocationSuggestionClicked(location)
        }

        val containerLayout = addedRow.findViewById<LocationCardView>(R.id.locationCardView)
        val nameTv = addedRow.findViewById<TextView>(R.id.locationNameTv)
        val capacityTv = addedRow.findViewById<TextView>(R.id.locationCapacityTv)
        val detailsTv = addedRow.findViewById<TextView>(R.id.locationDetailsTv)

        // A selected location gets a stroke in the same navigation-bar theme color as elsewhere,
        // read here through ThemeHelper.getInstance(). Unselected rows get a light grey stroke.
        val selectColor = if (location.isSelected) {
            val helper = ThemeHelper.getInstance()
            val topBarPrimaryBackgroundColor = helper.parseColorOr(
                helper.theme.default.path("navigation_bar")
                    .path("background_color").asText(), Color.WHITE
            )
            topBarPrimaryBackgroundColor
        } else {
            Color.parseColor("#FFDDDDDD")
        }
        containerLayout.setStrokeColor(selectColor)
        nameTv.text = location.name

        // Builds the text " · <capacity> <translated capacity word>". For example, a capacity of 8
        // and a translation of "persons" gives " · 8 persons".
        val capacityTvText = String.format(
            " \u00B7 %1s %2s", location.capacity,
            trHelper.translate("newmeeting_nav.capacity")
        )
        capacityTv.text = capacityTvText

        detailsTv.text = location.details

        // Card and text colors are overridden only outside the Default appearance; otherwise the
        // layout's colors stay.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            containerLayout.setCardBackgroundColor(contrastModeHelper.color(ContrastModeColor.Background3))
            nameTv.setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground1))
            capacityTv.setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground2))
            detailsTv.setTextColor(contrastModeHelper.color(ContrastModeColor.Foreground2))
        }

        return addedRow
    }

    /**
     * The error text shows only when hasNoLocationsSetUp is false. When it is true, the error and
     * the whole suggestions panel (background, header, disclaimer) are hidden instead.
     */
    fun showNoLocationsAvailable(hasNoLocationsSetUp: Boolean) {
        showMoreLocationsTv.visibility = View.GONE
        showMoreChevron.visibility = View.GONE
        locationsProgressBar.visibility = View.GONE
        locationsContainerList.removeAllViews()
        noLocationsErrorTv.visibility = if (hasNoLocationsSetUp) View.GONE else View.VISIBLE

        if (hasNoLocationsSetUp) {
            listOf(locationsBg, locationsHeaderTv, customLocationLabelTv).forEach {
                it.visibility = View.GONE
            }

            locationTextInput.setBoxBackgroundColor(android.R.color.transparent)
        }
    }

    /**
     * Uses the application instance as the Toast context rather than the fragment's context.
     */
    fun showToastMessage(message: String?) {
        Toast.makeText(MainApplication.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    fun enableCreateMeetingButton(buttonBackgroundColor: Int) {
        createButton.isEnabled = true
    }

    fun disableCreateMeetingButton() {
        createButton.isEnabled = false
    }

    fun showCreateButton() {
        createButton.visibility = View.VISIBLE
    }

    fun hideCreateButton() {
        createButton.visibility = View.GONE
    }

    fun showCreateProgressBar() {
        createProgressBar.visibility = View.VISIBLE
    }

    fun hideCreateProgressBar() {
        createProgressBar.visibility = View.GONE
    }

    fun showDeleteButton() {
        deleteMeeting.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        deleteMeeting.visibility = View.GONE
    }

    fun showDropDown() {
        participantsAutoComplete.showDropDown()
    }

    /**
     * These setters go through any attached TextWatchers, so once listeners exist, the presenter
     * hears the same text back via onTitleChanged, onLocationChanged or the notes property.
     */
    fun showTitleText(titleText: String?) {
        titleTextInput.editText?.setText(titleText)
    }

    fun showLocationText(locationText: String?) {
        locationTextInput.editText?.setText(locationText)
    }

    fun showNotesText(notesText: String?) {
        notesTextInput.editText?.setText(notesText)
    }

    fun showLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.GONE
    }

    /**
     * ArrayAdapter writes each item's toString into the R.id.text view of the chosen row layout.
     */
    private inner class RecipientAdapter(context: Context, layout: Int) :
        ArrayAdapter<Recipient>(context, layout, R.id.text) {
        // Items come from the presenter's search, so typing filters nothing here.
        private val filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
        }
        /**
         * Returns the same no-op Filter each time. Its performFiltering yields empty results and
         * its publishResults changes nothing, so the adapter keeps exactly what the presenter put
         * in.
         */
        override fun getFilter(): Filter = filter
    }

    /**
     * One entry for the durations list. It keeps the source values and the templates, and renders
     * each template into values once, at construction. toString exposes the "title" entry, so
     * ArrayAdapter shows it. Equality covers all three maps.
     */
    class TemplateValues private constructor(
        private val original: Map<String, Any>,
        private val mustacheTemplates: Map<String, Any>,
        val values: MutableMap<String, Any>
    ) {
        constructor(
            original: Map<String, Any>,
            mustacheTemplates: Map<String, Any>
        ) : this(original, mustacheTemplates, hashMapOf())

        /**
         * Each mustache template is rendered against the original values and kept as text, so
         * values holds the same keys as mustacheTemplates. A template that is not a String makes
         * the cast throw.
         */
        init {
            val replacementRenderValues = RenderValues(original)
            for (key in mustacheTemplates.keys) {
                // The cast allows a null template; TemplateRenderer.render returning null is
                // stored as an empty string.
                val template = mustacheTemplates[key] as String?
                val replacedValue: String = TemplateRenderer.render(template, replacementRenderValues) ?: ""
                values[key] = replacedValue
            }
        }

        /**
         * If there is no "title" entry, or it is not a String, the list shows an empty row.
         */
        override fun toString(): String = values["title"] as? String ?: ""

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TemplateValues) return false
            return original == other.original &&
                mustacheTemplates == other.mustacheTemplates &&
                values == other.values
        }

        /**
         * Combines the same three maps that equals compares, using factor 31, so equal objects
         * always get equal hashes.
         */
        override fun hashCode(): Int =
            (original.hashCode() * 31 + mustacheTemplates.hashCode()) * 31 + values.hashCode()
    }

    companion object {
        private val SEARCH_DELAY_MILLIS: Long = TimeUnit.SECONDS.toMillis(1)
        const val DAYINWEEK_DAYINMONTH = "EEE dd MMMM"
        /**
         * Joda pattern: short weekday, two-digit day, full month name, and a 24-hour time. For
         * example, "Tue 05 March 14:30" in an English locale.
         */
        const val DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE = "EEE dd MMMM HH:mm"
    }
}

/**
 * Forwards to colorOf, so code in this file can write color(...) on the helper.
 */
internal fun ContrastModeHelper.color(color: ContrastModeColor): Int = colorOf(color)

/**
 * Every click handler set through this goes through ThrottledClickListener with a 500 ms value,
 * replacing any previous listener on the view.
 */
private fun View.clickWithDebounce(onClick: () -> Unit) = setOnClickListener(ThrottledClickListener(500L, onClick))
