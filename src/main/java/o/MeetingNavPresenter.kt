/*
 * Drives a create-or-edit meeting form. It holds the form's state (title, typed location or chosen
 * room, recipients, date, time, duration, notes), reacts to UI callbacks and pushes every visible
 * change through NewMeetingNavUi. The event settings in the repository decide the time zone, the
 * slot interval, the earliest start, the allowed durations and whether external invitees are
 * allowed. loadMeeting must run before setupViews, because only it sets isEditMode and
 * meetingData. Each change to duration, start time or recipients reruns an availability app script
 * that refreshes room and time-slot suggestions, and updateCreateButton re-gates the create
 * button.
 */
package o

import android.content.res.Configuration
import android.graphics.Color
import android.text.format.DateUtils
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import o.UiRumDebugListenerLambda0 as ParticipantSearchLambda

class MeetingNavPresenter private constructor(
    ui: NewMeetingNavUi?,
    doc: MeetingNavDoc?,
    view: View?,
    private val recipientsAdapter: ArrayAdapter<RecipientItem>,
    private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.TemplateValues>,
    private val eventHolder: PrireRoRepository,
    val appScriptsExecutor: AppScriptsExecutor,
) : BaseNavView<MeetingNavDoc, NewMeetingNavUi>(
    ui,
    doc,
    view
) {

    /**
     * Public entry point that takes the repository and the app-script executor from
     * ServiceLocator; the private constructor lets both be passed in directly.
     */
    constructor(
        ui: NewMeetingNavUi?,
        doc: MeetingNavDoc?,
        view: View?,
        recipientsAdapter: ArrayAdapter<RecipientItem>,
        durationsAdapter: ArrayAdapter<NewMeetingNavUi.TemplateValues>,
    ) : this(
        ui,
        doc,
        view,
        recipientsAdapter,
        durationsAdapter,
        ServiceLocator.repository,
        ServiceLocator.appScriptsExecutor
    )

    /**
     * Query whose results the dropdown last showed; initSearchIfEmailAddressEntered skips a new
     * search when the typed text equals it.
     */
    var lastSearchQuery: String? = null
    /**
     * Search still running, if any; it is cancelled before a newer search starts.
     */
    var searchJob: Job? = null
    /**
     * Id of the chosen room suggestion; it is null while a custom location is typed or after the
     * chosen room is tapped again.
     */
    var selectedRoomId: String? = null
    /**
     * Duration value taken from the durations list; 0 means unset and blocks both the availability
     * check and the create button.
     */
    var duration: Int = 0
    /**
     * Meeting start in epoch milliseconds, where 0 means unset; in edit mode it is the stored
     * seconds times 1000.
     */
    var startTimeMillis: Long = 0
    /**
     * Date parts stored by onDateSelected and later combined with hour and minute in
     * onTimeSelected; they go as-is to Joda's DateTime, whose months run 1 to 12.
     */
    private var selectedDay: Int = 0
    /**
     * True when the doc carried existing meeting data, so the screen edits rather than creates.
     */
    private var isEditMode: Boolean = false
    private var buttonColor: Int = 0
    private var selectedMonth: Int = 0
    var meetingData: MeetingData? = null
    private var location: String? = null
    private var title: String? = null
    private var selectedYear: Int = 0
    /**
     * One flag shared by the room list and the time-slot list; every availability check resets it
     * to collapsed.
     */
    private var suggestionsExpanded = false
    private var noLocations = false
    var notes: String? = null
    /**
     * Recipients the user has picked; addRecipient moves each one here out of recipientsAdapter,
     * and removeRecipient moves it back.
     */
    private var selectedRecipients: MutableList<RecipientItem>? = mutableListOf()
    /**
     * Rooms from the last availability check; their isSelected flags mirror selectedRoomId.
     */
    private var locationSuggestions = emptyList<LocationSuggestion>()
    private var timeSlotSuggestions = emptyList<String>()

    /**
     * Null when no view was passed in.
     */
    private val viewHolder = view?.let { NavViewHolder(it) }
    private val navDoc: MeetingNavDoc? get() = doc
    private val navFragment: NewMeetingNavUi? get() = fragment

    init {
        updateButtonColor()
    }

    override fun getViewHolder(): NavViewHolder? = viewHolder

    fun ui(): NewMeetingNavUi {
        return fragment!!
    }

    fun onRefresh() {
        updateButtonColor()
    }

    /**
     * Reads the events-list navigation bar background from the theme and falls back to a fixed
     * color when that value can't be parsed.
     */
    private fun updateButtonColor() {
        val hexFgColor = ThemeHelper.getInstance().theme.getNav("eventslist_nav").path("navigation_bar")
            .path("background_color").asText()
        buttonColor = ThemeHelper.getInstance().parseColorOr(hexFgColor, Color.parseColor("#FFFB4F15"))
    }

    /**
     * Every date computation here uses this zone: the device zone if the event isn't loaded or its
     * date settings say "device", otherwise the event's own zone.
     */
    private fun eventTimeZone(): DateTimeZone {
        if (!eventHolder.isEventInitialized) return DateTimeZone.getDefault()
        val dateSettings = eventHolder.event.eventSettings["date"] as? Map<*, *>
        return if (dateSettings?.get("timezone") as? String == "device") DateTimeZone.getDefault()
        else eventHolder.event.timeZone
    }

    /**
     * False unless the meetings settings hold a Boolean true under "allow-external-invitees".
     */
    fun isExternalInvitesAllowed(): Boolean {
        if (!eventHolder.isEventInitialized) return false
        val meetingSettings = eventHolder.event.eventSettings["meetings"] as? Map<*, *> ?: return false
        return meetingSettings["allow-external-invitees"] as? Boolean ?: false
    }

    /**
     * Uses "default_start_date" only when it is an Int in seconds (3600 becomes 3,600,000 ms);
     * otherwise it uses the event start, or now if no event is loaded.
     */
    private fun minStartDateMillis(): Long {
        if (!eventHolder.isEventInitialized) return DateTime.now(eventTimeZone()).millis
        val meetingSettings = (eventHolder.event.eventSettings["meetings"] as? Map<*, *>)
        val startDateSecs = meetingSettings?.get("default_start_date") as? Int
        return startDateSecs?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
            ?: eventHolder.event.startDateTime.millis
    }

    /**
     * Accepts the interval as an Int or a numeric String ("900" gives 900); a missing, zero or
     * unparseable value gives 1800 seconds.
     */
    private fun timeIntervalSeconds(): Int {
        if (!eventHolder.isEventInitialized) return 1800
        val meetingSettings = (eventHolder.event.eventSettings["meetings"] as? Map<*, *>)
        val interval = meetingSettings?.get("time_interval")?.let {
            when (it) {
                is Int -> it
                is String -> it.toIntOrNull()
                else -> null
            }
        }
        return interval?.takeIf { it != 0 } ?: 1800
    }

    /**
     * False when no event is loaded, but true when the meetings settings or the "custom-location"
     * key are missing or not Boolean.
     */
    private fun isCustomLocationAllowed(): Boolean {
        if (!eventHolder.isEventInitialized) return false
        val meetingSettings = eventHolder.event.eventSettings["meetings"] as? Map<*, *> ?: return true
        return (meetingSettings["custom-location"] as? Boolean) ?: true
    }

    /**
     * In edit mode, checkLocationAvailability returns early here because no recipients have been
     * added yet; onParticipantsLoaded adds them and runs the check again.
     */
    fun loadMeeting() {
        isEditMode = navDoc!!.getMeetingData() != null
        if (isEditMode) {
            meetingData = navDoc!!.getMeetingData()
            title = meetingData?.title
            location = meetingData?.location
            selectedRoomId = meetingData?.meetingLocation
            startTimeMillis = (meetingData?.startTime ?: 0L) * 1000L
            duration = meetingData?.duration?.value ?: 0
            notes = meetingData?.notes
            checkLocationAvailability()
        }
        // On-demand search starts with an empty participant list; otherwise the first emission of
        // the source loader fills it, while a progress bar shows until onParticipantsLoaded hides
        // it.
        if (navDoc!!.isSearchOnDemand()) {
            onParticipantsLoaded(ServiceLocator.repository.event.pid, ArrayList())
        } else {
            ui().showLoadingParticipantsProgressBar()
            val pid = ServiceLocator.repository.event.pid
            navFragment?.lifecycleScope?.launch {
                onParticipantsLoaded(pid, navDoc!!.getParticipants().getSourceLoader()?.load<List<Map<String, Any?>>>(false)?.firstOrNull().orEmpty())
            }
        }
        loadDurations()
        ui().showExternalInvitesEnabled(isExternalInvitesAllowed())
    }

    /**
     * Participants are wrapped by id and name, externals by their address string; addRecipient
     * drops duplicates and the user's own entry.
     */
    private fun addRecipientsFrom(data: MeetingData?) {
        data ?: return
        for (participant in data.participants) {
            val recipient = toRecipient(participant)
            addRecipient(
                ParticipantSearchLambda(
                    recipient
                )
            )
        }
        for (external in data.externals) {
            addRecipient(
                ClearAndFilterLambda(
                    external
                )
            )
        }
    }

    /**
     * Edit-mode recipients are restored before the adapter is filled, so fillRecipientsAdapter can
     * leave out their ids.
     */
    fun onParticipantsLoaded(pid: String, participants: List<Map<String, Any?>>) {
        if (isEditMode) {
            addRecipientsFrom(meetingData)
            checkLocationAvailability()
        }
        fillRecipientsAdapter(pid, participants)
        ui().hideLoadingParticipantsProgressBar()
    }

    /**
     * Leaves out the current user and anyone already selected: with pid "a", participants a, b and
     * c, and c selected, the adapter holds only b.
     */
    private fun fillRecipientsAdapter(pid: String, participants: List<Map<String, Any?>>) {
        recipientsAdapter.clear()
        participants.forEach {
            val recipient = toRecipient(it)
            if (pid != recipient.getId() && recipient.getId() !in selectedParticipantIds())
                recipientsAdapter.add(
                    ParticipantSearchLambda(
                        recipient
                    )
                )
        }
    }

    /**
     * An entry is dropped only if allowed-durations maps its duration string to exactly false:
     * with {"30": true, "60": false}, 60 is removed and an unlisted 45 is kept. The adapter is
     * appended to, not cleared.
     */
    private fun loadDurations() {
        val durationsList = navDoc!!.getDurationsList()
        val meetingSettings = eventHolder.event.eventSettings["meetings"] as? Map<*, *>
        val allowedDurations = meetingSettings?.get("allowed-durations") as? Map<*, *>
        val durations = durationsList.getDataSource().getSource() as? List<Map<String, Any>>
        if (durations != null) {
            durationsAdapter.addAll(
                durations.filter {
                    allowedDurations == null || allowedDurations[it["duration"]?.toString()] != false
                }.map {
                    NewMeetingNavUi.TemplateValues(
                        it,
                        durationsList.getMustacheTemplates()
                    )
                })
            if (isEditMode) {
                ui().showDurationText(durationTitle(duration))
            }
        }
    }

    /**
     * Linear scan for the entry whose duration equals i; returns "" when nothing matches or the
     * match has no title.
     */
    private fun durationTitle(i: Int): String {
        for (j in 0 until durationsAdapter.getCount()) {
            val item = durationsAdapter.getItem(j)!!
            val value = CouchTyper.asIntOrNull(item.values["duration"])
            if (value?.toInt() == i) return item.values["title"]?.toString() ?: ""
        }
        return ""
    }

    /**
     * The user's own email or pid is never added, and while no event is loaded every item counts
     * as the owner, so nothing is added. A duplicate email or participant id is ignored too.
     */
    fun addRecipient(item: RecipientItem) {
        val isOwner =
            if (!eventHolder.isEventInitialized) true
            else when (item) {
                is ClearAndFilterLambda -> item.s == eventHolder.event.userEmail
                is ParticipantSearchLambda -> item.recipient.getId() == eventHolder.event.pid
            }
        if (!isOwner && selectedRecipients.orEmpty().none {
                when (item) {
                    is ClearAndFilterLambda -> it is ClearAndFilterLambda && it.s == item.s
                    is ParticipantSearchLambda -> it is ParticipantSearchLambda && it.recipient.getId() == item.recipient.getId()
                }
            }
        ) {
            // The item moves from the suggestion adapter into the selection, then suggestions and
            // the create button are re-evaluated.
            ui().addRecipientRowView(item)
            selectedRecipients!!.add(item)
            recipientsAdapter.remove(item)
            checkLocationAvailability()
            updateCreateButton()
        }
    }

    /**
     * Reverses addRecipient: the item goes back into the adapter and capacity and button state are
     * recomputed.
     */
    fun removeRecipient(item: RecipientItem) {
        selectedRecipients!!.remove(item)
        recipientsAdapter.add(item)
        checkLocationAvailability()
        updateCreateButton()
    }

    /**
     * The name comes from top-level fname and lname, else from a nested "doc" map; the id is ""
     * when absent, and the name stays "" when neither form is present.
     */
    private fun toRecipient(map: Map<String, Any?>): Recipient {
        var name = ""
        val id = if (map.containsKey("id")) map["id"].toString() else ""
        if (map.containsKey("fname")) {
            name = "${map["fname"]} ${map["lname"]}"
        } else if (map.containsKey("doc")) {
            name = "${(map["doc"] as HashMap<*, *>?)!!["fname"] as String?} ${(map["doc"] as HashMap<*, *>?)!!["lname"] as String?}"
        }
        return Recipient(id, name)
    }

    /**
     * Unlike fillRecipientsAdapter, only already-selected ids are left out here. The query is
     * recorded so identical text doesn't trigger another search.
     */
    fun onSearchResults(query: String?, results: List<Map<String, Any?>>) {
        recipientsAdapter.clear()
        results.forEach {
            val recipient = toRecipient(it)
            if (recipient.getId() !in selectedParticipantIds())
                recipientsAdapter.add(
                    ParticipantSearchLambda(
                        recipient
                    )
                )
        }
        recipientsAdapter.notifyDataSetChanged()
        ui().showDropDown()
        lastSearchQuery = query
    }

    fun initSearchIfEmailAddressEntered(text: String) {
        // An email address is offered as an external invitee; any other text searches participants.
        if (isExternalInvitesAllowed() && Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            recipientsAdapter.clear()
            recipientsAdapter.add(ClearAndFilterLambda(text))
            ui().showDropDown()
        } else if (text.isNotEmpty() && text != lastSearchQuery) {
            // Empty text does nothing; otherwise the previous search is cancelled so its results
            // can't arrive after the newer query's.
            searchJob?.cancel()
            searchJob = navFragment?.lifecycleScope?.launch { participantSearch(text, this@MeetingNavPresenter) }
        }
    }

    /**
     * Only participant ids; external addresses are not part of this set.
     */
    private fun selectedParticipantIds(): Set<String> {
        return selectedRecipients.orEmpty()
            .filterIsInstance<ParticipantSearchLambda>().map { it.recipient.getId() }.toSet()
    }

    fun onDurationSelected(i: Int) {
        this.duration = i
        checkLocationAvailability()
        updateCreateButton()
    }

    fun onDurationClicked() {
        ui().showDurationDialog(durationsAdapter)
    }

    /**
     * The earliest pickable moment combines now, the configured earliest start and the slot
     * interval; the latest is the event end plus seven days, or now if no event is loaded.
     */
    fun onDateClicked() {
        val min = MeetingTimeUtils.minSelectableTime(
            DateTime.now(eventTimeZone()).millis,
            minStartDateMillis(),
            TimeUnit.SECONDS.toMillis(timeIntervalSeconds().toLong()),
            true,
            eventTimeZone()
        )
        val max =
            if (eventHolder.isEventInitialized) eventHolder.event.endDateTime
                .plusDays(7).millis else DateTime.now(eventTimeZone()).millis
        ui().showDatePickerDialog(min, max, eventTimeZone())
    }

    /**
     * For today the minimum time is measured from now, so no past slot is offered; other days
     * start from midnight. A 1800-second interval gives the picker 30-minute steps.
     */
    fun onDateSelected(year: Int, month: Int, day: Int) {
        selectedYear = year
        selectedMonth = month
        selectedDay = day
        val chosenDate = DateTime(year, month, day, 0, 0, eventTimeZone())
        val startDateToCompare = if (DateUtils.isToday(chosenDate.millis)) {
            DateTime.now(eventTimeZone())
        } else chosenDate

        val min = MeetingTimeUtils.minSelectableTime(
            startDateToCompare.millis,
            minStartDateMillis(),
            TimeUnit.SECONDS.toMillis(timeIntervalSeconds().toLong()),
            false,
            eventTimeZone()
        )
        val minTime = DateTime(min, eventTimeZone())
        ui().showTimePickerDialog(
            minTime.getHourOfDay(),
            minTime.getMinuteOfHour(),
            false,
            timeIntervalSeconds() / 60
        )
    }

    /**
     * Relies on onDateSelected having stored the date parts first.
     */
    fun onTimeSelected(hour: Int, minute: Int) {
        startTimeMillis = DateTime(
            selectedYear,
            selectedMonth,
            selectedDay,
            hour,
            minute,
            eventTimeZone()
        ).millis
        ui().showDateAndTime(startTimeMillis, eventTimeZone())
        checkLocationAvailability()
        updateCreateButton()
    }

    fun onTitleChanged(str: String?) {
        title = str
        updateCreateButton()
    }

    /**
     * Any typing clears the room id, but suggestion flags are cleared only when the text is
     * non-empty and a room was selected.
     */
    fun onLocationChanged(str: String?) {
        location = str
        selectedRoomId = null
        // Typing a custom location clears the selected room suggestion
        if (locationSuggestions.any { it.isSelected } && !str.isNullOrEmpty()) {
            locationSuggestions =
                locationSuggestions.map { it.copy(isSelected = false) }
            showLocationSuggestions()
        }
        updateCreateButton()
    }

    /**
     * Tapping the selected room again deselects it: with "r1" selected, tapping r1 clears every
     * flag, and tapping r2 selects only r2. Choosing a room drops the typed location.
     */
    fun onLocationSuggestionClicked(item: LocationSuggestion) {
        selectedRoomId =
            if (selectedRoomId == item.id) null else item.id
        locationSuggestions = locationSuggestions.map {
            it.copy(isSelected = it.id == selectedRoomId)
        }
        location = null
        showLocationSuggestions()
        updateCreateButton()
    }

    /**
     * When collapsed and over six items, only the first five show: 8 rooms show 5 with the toggle
     * flag true, while 6 rooms show all with the flag false.
     */
    private fun showLocationSuggestions() {
        ui().showLocationSuggestions(
            if (suggestionsExpanded || locationSuggestions.size <= 6) locationSuggestions else locationSuggestions.subList(
                0,
                5
            ),
            locationSuggestions.size > 6,
            suggestionsExpanded
        )
    }

    fun toggleLocationSuggestions() {
        suggestionsExpanded = !suggestionsExpanded
        showLocationSuggestions()
    }

    /**
     * Shares suggestionsExpanded with the room list, so toggling one view also flips the other's
     * state.
     */
    fun toggleTimeSlotSuggestions() {
        suggestionsExpanded = !suggestionsExpanded
        showTimeSlotSuggestions()
    }

    // Asks the backend for free rooms and alternative time slots once duration, start time and recipients are set
    private fun checkLocationAvailability() {
        // Without a duration, a start time and at least one recipient there is nothing to check.
        if (duration == 0 || startTimeMillis == 0L) return
        if (selectedRecipients.isNullOrEmpty()) return
        ui().showLocationSuggestionsLoading(isCustomLocationAllowed())
        suggestionsExpanded = false
        // Bound to the view lifecycle, so the request waits until the view is started and is
        // dropped with the view.
        navFragment!!.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val params = mutableMapOf<String, Any>(
                "timestamp" to toSeconds(startTimeMillis),
                "duration" to duration,
                "capacity" to (selectedRecipients?.let { it.size + 1 } ?: 0)
            )
            meetingData?.meetingId?.let { params["meetingId"] = it }
            val info = AppScriptInfo("actions/check-location-availability", params)
            // Only the first emission is used; a null result leaves all suggestion state
            // unchanged.
            val result = appScriptsExecutor.executeAppScriptFlow<Map<String, Any?>>(info).firstOrNull()
            if (result != null) {
                val formatter = DateTimeFormat.shortTime()
                noLocations = result["noLocations"] as? Boolean ?: false
                // Slot timestamps are seconds and are shown as "start - end" short times in the
                // event zone; a slot with a missing or non-Int timestamp is dropped by
                // runCatching.
                timeSlotSuggestions = (result["availableTimeSlots"] as? List<Map<String, Any?>>).orEmpty()
                    .mapNotNull { slot ->
                        runCatching {
                            "${formatter.print(DateTime((slot["start_ts"]!! as Int) * 1000L, eventTimeZone()))} - ${
                                formatter.print(DateTime((slot["end_ts"]!! as Int) * 1000L, eventTimeZone()))
                            }"
                        }.getOrNull()
                    }
                // Rooms without a String _id are skipped; a missing title or description becomes
                // "" and a missing capacity becomes 0.
                val rooms = (result["availableRooms"] as? List<Map<String, Any?>>).orEmpty().mapNotNull { room ->
                    (room["_id"] as? String)?.let { id ->
                        LocationSuggestion(
                            id,
                            room["title"] as? String ?: "",
                            room["description"] as? String ?: "",
                            selectedRoomId == id,
                            (room["capacity"] as? Int) ?: 0
                        )
                    }
                }
                // A previously chosen room that the result no longer lists is forgotten.
                if (rooms.none { it.id == selectedRoomId }) {
                    selectedRoomId = null
                }
                locationSuggestions = rooms
                // Time-slot suggestions take priority over rooms; with neither, the no-locations
                // message is shown.
                if (timeSlotSuggestions.isNotEmpty()) {
                    showTimeSlotSuggestions()
                } else if (locationSuggestions.isNotEmpty()) {
                    showLocationSuggestions()
                } else {
                    ui().showNoLocationsAvailable(noLocations)
                }
            }
        }
    }

    /**
     * Same truncation as the room list: over six slots and collapsed shows the first five.
     */
    private fun showTimeSlotSuggestions() {
        val displayedSuggestions =
            if (suggestionsExpanded || timeSlotSuggestions.size <= 6) timeSlotSuggestions else timeSlotSuggestions.subList(
                0,
                5
            )
        ui().showDifferentTimeSlotsSuggestions(
            displayedSuggestions,
            timeSlotSuggestions.size > 6,
            timeSlotSuggestions.size <= 6
        )
    }

    /**
     * The button is enabled only when title, at least one recipient, location, start time and
     * duration are all set.
     */
    private fun updateCreateButton() {
        if (hasTitle() && !selectedRecipients.isNullOrEmpty() && hasLocation() && startTimeMillis != 0L && duration != 0) {
            ui().enableCreateMeetingButton(buttonColor)
        } else {
            ui().disableCreateMeetingButton()
        }
    }

    private fun hasTitle() = !title.isNullOrEmpty()

    /**
     * A typed location or a selected room suggestion both count.
     */
    private fun hasLocation() = !location.isNullOrEmpty() ||
            locationSuggestions.any { it.isSelected }

    /**
     * Connectivity is checked first; the button is then swapped for a progress bar, and only the
     * error callback restores it.
     */
    fun createMeeting() {
        if (!ConnectivityChecker.isConnected()) {
            ui().showNoInternetConnectionDialog()
            return
        }
        ui().hideCreateButton()
        ui().showCreateProgressBar()
        val actionButton = navDoc!!.getActions().getActionButton().apply {
            params = buildMeetingParams()
        }
        appScriptsExecutor.executeAppScript(actionButton) { error ->
            onCreateMeetingError(error.message)
        }
    }

    /**
     * Does nothing without a delete button; with no meeting data, meeting_id is sent as "". Errors
     * are only logged.
     */
    fun runDeleteAction() {
        val deleteButton = navDoc!!.getActions().getDeleteButton() ?: return
        deleteButton.params = mapOf("meeting_id" to (meetingData?.meetingId ?: ""))
        appScriptsExecutor.executeAppScript(deleteButton) { error -> Logger.log(error.message) }
    }

    fun onCreateMeetingError(message: String?) {
        ui().hideCreateProgressBar()
        ui().showCreateButton()
        Logger.log(message)
    }

    /**
     * Room and typed location are exclusive: with a room selected, meeting_location is its id and
     * location is ""; otherwise meeting_location is "" and location carries the text. The start is
     * sent in whole seconds.
     */
    fun buildMeetingParams(): Map<String, Any> {
        val meeting: MutableMap<String, Any> = HashMap()
        meeting["title"] = title ?: ""
        with(locationSuggestions.firstOrNull { it.isSelected }?.id) {
            if (!this.isNullOrEmpty()) {
                meeting["meeting_location"] = this
                meeting["location"] = ""
            } else {
                meeting["meeting_location"] = ""
                meeting["location"] = location ?: ""
            }
        }
        meeting["participants"] = selectedRecipients.orEmpty()
            .filterIsInstance<ParticipantSearchLambda>().map { it.recipient.getId() }
        meeting["externals"] = selectedRecipients.orEmpty()
            .filterIsInstance<ClearAndFilterLambda>().map { it.s }
        meeting["start_ts"] = startTimeMillis / 1000
        meeting["duration"] = duration
        meeting["notes"] = notes ?: ""
        return meeting
    }

    /**
     * Integer division truncates, so 1999 ms gives 1 s.
     */
    private fun toSeconds(millis: Long): Long = millis / 1000L

    @Deprecated(message = "")
    fun coreFragment(): CoreFragment {
        return fragment!!
    }

    /**
     * Edit mode fills the fields from the loaded meeting and offers delete instead of create; a
     * new meeting starts with create shown but disabled.
     */
    fun setupViews() {
        if (isEditMode) {
            ui().showLocationSuggestionsLoading(isCustomLocationAllowed())
            ui().showTitleText(title)
            ui().showLocationText(location)
            ui().showDateAndTime(startTimeMillis, eventTimeZone())
            ui().showNotesText(notes)
            ui().hideCreateButton()
            ui().showDeleteButton()
            return
        }
        ui().hideDeleteButton()
        ui().disableCreateMeetingButton()
        ui().showCreateButton()
    }

    fun viewState(): Any? {
        return null
    }

    class CreateState {
        private var enableCreate = false
        private var minimumDurationConfig: Configuration? = null

        private constructor()

        @JvmOverloads
        constructor(enableCreate: Boolean, minimumDurationConfig: Configuration? = null) {
            this.enableCreate = enableCreate
            this.minimumDurationConfig = minimumDurationConfig
        }
    }
}
