/*
 * Feeds a RecyclerView with event and invitation rows grouped under category header rows, and
 * filters them by status and by text. updateRows rebuilds the category maps, sorts the incoming
 * rows, drops a leading SELECTED row, inserts headers through sortWithSections, and copies the
 * result into allRows and visibleRows. setFilterText and setFilterType build a row-to-visibility
 * map from allRows and apply it entry by entry through addRow and removeItem, which keep
 * visibleRows sorted and send per-item notifications. The category and section maps live in the
 * companion object, shared by every adapter and by EventRowComparator, so updateCategories must
 * run before any sort.
 */
package app

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Process
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.vattenfall.prirero.R
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import o.Localizer
import o.Logger as AppLogger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import o.ClassResolver
import o.CipherState
import o.PendingSelection
import util.ImageLoader

/**
 * Click and long-click callbacks dereference the listener with !!, while onChanged is skipped when
 * it is null.
 */
class EventListAdapter(private var listener: RowActionListener?) :
    RecyclerModelAdapter<RenderableNavDoc, RecyclerModelAdapter.ViewHolder, EventRowInfo>() {
    /**
     * Rows currently shown; adapter positions index into this list.
     */
    private var visibleRows: MutableList<EventRowInfo> = mutableListOf()
    /**
     * Full sorted list with headers inserted; every filter pass starts from it, so filtering never
     * loses rows.
     */
    private var allRows: MutableList<EventRowInfo> = mutableListOf()
    /**
     * Both filters are kept so that changing one re-applies the other: buildSectionMap reads
     * filterType and filteredRows reads filterText.
     */
    private var filterText: String? = null
    private var filterType: EventListFilterLayout.FilterType? = null
    /**
     * Read once from default SharedPreferences in init; bindRow uses it to show or hide the
     * subtitle line.
     */
    private var showExtra: Boolean = false

    init {
        // Uses the companion's application instance, so the companion init, including
        // initCipherKeys, has already run.
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
        val key = arrayOfNulls<Any>(1)
        // decodeChars writes the preference key string into key[0].
        decodeChars(View.MeasureSpec.getSize(0) + 9, charArrayOf(), key)
        showExtra = preferences.getBoolean((key[0] as String).intern(), false)
        // Seeds the built-in status categories and sections so that sorting and filtering work
        // before the first updateRows.
        updateCategories(null)
    }

    override fun onBindViewHolder(holder: RecyclerModelAdapter.ViewHolder, position: Int) {
        // The cast holds because createRowHolder only creates EventRowViewHolder instances.
        bindRow(holder as EventRowViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerModelAdapter.ViewHolder {
        return createRowHolder(parent, viewType)
    }

    /**
     * A non-null list passed in is mutated: six status categories are appended to it.
     * Collections.sort uses Category's natural ordering, and both companion maps are cleared and
     * refilled, which affects every adapter instance.
     */
    private fun updateCategories(categories: MutableList<InvitationResponse.Category>?) {
        val locCategories = categories ?: ArrayList<InvitationResponse.Category>()
        // The order values set the section order: SELECTED at -1 comes first and UNKNOWN at 9999
        // last, with TESTING, CURRENT, UPCOMING and PAST at 1000 to 1003 in between.
        locCategories.add(categoryFor(EventListViewModel.EventTimeStatus.SELECTED, -1))
        locCategories.add(categoryFor(EventListViewModel.EventTimeStatus.TESTING, 1000))
        locCategories.add(categoryFor(EventListViewModel.EventTimeStatus.CURRENT, 1001))
        locCategories.add(categoryFor(EventListViewModel.EventTimeStatus.UPCOMING, 1002))
        locCategories.add(categoryFor(EventListViewModel.EventTimeStatus.PAST, 1003))
        locCategories.add(categoryFor(EventListViewModel.EventTimeStatus.UNKNOWN, 9999))

        Collections.sort(locCategories)
        categoriesById.clear()
        sectionsById.clear()

        locCategories.forEach {
            categoriesById[it.id] = it
            // Category ids are lowercase status names, so the id is uppercased before comparing
            // with the enum name. Any category whose id uppercases to SELECTED gets no section
            // header.
            if (!it.id.toUpperCase().equals(EventListViewModel.EventTimeStatus.SELECTED.name)) {
                sectionsById[it.id] = PendingSelection<InvitationResponse.Category, EventRowInfo>(it, rowFromCategory(it))
            }
        }
    }

    private fun createRowHolder(parent: ViewGroup, viewType: Int): EventRowViewHolder {
        // The condition reduces to viewType != 2, so ROW_FLAG rows get row_event and every other
        // type, including HEADER_FLAG, gets the section layout.
        return if (viewType == 5 || viewType != 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_event_section, parent, false)
            EventRowViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_event, parent, false)
            EventRowViewHolder(view)
        }
    }

    private fun bindRow(holder: EventRowViewHolder, position: Int) {
        val row = visibleRows[position]
        holder.title.text = row.title

        // Headers only need a title, so binding stops here for them.
        if (row.type == EventRowInfo.Type.HEADER) {
            return
        }

        var dates = ""
        var formatter: DateTimeFormatter = DateTimeFormat.shortDate()
        // Dates are printed only when neither is the UNKNOWN_DATE_TIME sentinel. The check is by
        // reference (!==), so only that exact instance counts as unknown, and it gives text such
        // as "start - end" in short-date style.
        if (row.startDate !== PrireRoEvent.UNKNOWN_DATE_TIME &&
            row.endDate !== PrireRoEvent.UNKNOWN_DATE_TIME) {
            // With a time zone, both dates print in the event's zone rather than the device
            // default.
            row.timeZone?.also {
                formatter = formatter.withZone(it)
            }
            dates = formatter.print(row.startDate) + " - " + formatter.print(row.endDate)
        }
        holder.dates.text = dates
        // The city comes from the event description's venue map, or else from the invitation's
        // venue. Any cast or lookup exception is logged and gives empty text, and a map without
        // "city" gives null text.
        holder.location.text = try {
            if (row.event != null) {
                (row.event!!.eventDescription["venue"] as LinkedHashMap<*, *>)["city"] as String?
            } else if (row.invitation == null) {
                ""
            } else {
                (row.invitation!!.venue as LinkedHashMap<*, *>)["city"] as String?
            }
        } catch (e: Exception) {
            AppLogger.log("Couldn't get venue location")
            ""
        }

        // The overlay view appears only on invitation rows.
        holder.badge.visibility = if (row.invitation != null) View.VISIBLE else View.GONE

        loadRowIcon(holder, row)

        // Listeners are set again on every bind because holders are recycled across rows.
        holder.itemView.setOnClickListener { onRowClick(row, it) }
        holder.itemView.setOnLongClickListener { onRowLongClick(row, it) }

        // With showExtra on, the subtitle stays visible even without a username, showing empty
        // text.
        if (showExtra) {
            row.username?.also {
                holder.subtitle.visibility = View.VISIBLE
                holder.subtitle.text = it
            } ?: run {
                holder.subtitle.visibility = View.VISIBLE
                holder.subtitle.text = ""
            }
        } else {
            holder.subtitle.visibility = View.GONE
        }
    }

    fun onRowClick(row: EventRowInfo, rowView: View) {
        listener!!.onRowClick(rowView, row)
    }

    fun onRowLongClick(row: EventRowInfo, rowView: View): Boolean {
        listener!!.onRowLongClick(rowView, row)
        // Returning false leaves the long press unconsumed, so the view's click listener can also
        // fire when the touch ends.
        return false
    }

    override fun getItemCount(): Int {
        return visibleRows.size
    }

    override fun getItemViewType(position: Int): Int {
        // HEADER_FLAG is 1 and ROW_FLAG is 2; createRowHolder picks the layout from these values.
        return if (visibleRows[position].type == EventRowInfo.Type.HEADER) HEADER_FLAG else ROW_FLAG
    }

    fun updateRows(rows: MutableList<EventRowInfo>, categories: MutableList<InvitationResponse.Category>?) {
        // The order matters: categories must be in place before sorting because compareRows
        // resolves categories through the companion maps.
        updateCategories(categories)
        Collections.sort(rows, EventRowComparator())
        // Runs after the sort, which is expected to place a SELECTED row at index 0.
        removeSelectedHeader(rows)
        allRows.clear()
        // sortWithSections inserts headers into rows itself and returns the same list.
        allRows.addAll(sortWithSections(rows))
        visibleRows.clear()
        // Current filterText and filterType are not applied here; they take effect on the next
        // setter call.
        visibleRows.addAll(allRows)
        notifyDataSetChanged()
    }

    /**
     * Only the first element is checked, so at most one SELECTED row is dropped.
     */
    private fun removeSelectedHeader(rows: MutableList<EventRowInfo>) {
        if (rows.isNotEmpty() && rows[0].status == EventListViewModel.EventTimeStatus.SELECTED){
            rows.removeAt(0)
        }
    }

    /**
     * The row is removed from both lists, and its header stays even if its section becomes empty.
     * Rows absent from allRows are ignored.
     */
    fun removeRow(row: EventRowInfo) {
        val index = allRows.indexOf(row)
        if (index < 0) {
            return
        }

        allRows.removeAt(index)
        removeItem(row)
    }

    private fun loadRowIcon(holder: EventRowViewHolder, row: EventRowInfo) {
        // When event is null, invitation is dereferenced with !!, so every row reaching here needs
        // one of the two set.
        val nodeUrl = if (row.event != null) row.event!!.nodeUrl else row.invitation!!.nodeUrl
        val eid = if (row.event != null) row.event!!.eid else row.invitation!!.eid

        // No load is started when nodeUrl is null. Otherwise the icon URL is built from
        // "<nodeUrl>/api/v1/" and the eid, with a placeholder drawable.
        nodeUrl?.also {
            ImageLoader.load(
                EventIconUrl.build("${it}/api/v1/", eid),
                holder.icon,
                placeholder = R.drawable.event_placeholder
            )
        }
    }

    /**
     * Serves both layouts; header rows only use title, since bindRow returns before touching the
     * other views.
     */
    class EventRowViewHolder(itemView: View) : RecyclerModelAdapter.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.eventIcon)
        val badge = itemView.findViewById<View>(R.id.notInstalledOverlay)
        val title = itemView.findViewById<TextView>(com.pspdfkit.R.id.title)
        val dates = itemView.findViewById<TextView>(R.id.eventDates)
        val location = itemView.findViewById<TextView>(R.id.eventLocation)
        val subtitle = itemView.findViewById<TextView>(R.id.eventUsername)
    }

    /**
     * Update visible rows based on the filter term
     */
    fun setFilterText(filterText: String?) {
        this.filterText = filterText
        filterByText(filteredRows())
    }

    /**
     * Update visible rows based on the filter type
     */
    fun setFilterType(filterType: EventListFilterLayout.FilterType?) {
        this.filterType = filterType
        val rows = filteredRows()
        filterByText(rows)
    }

    /**
     * Starts from the status-based map and tests only rows still marked visible. A non-header row
     * stays true when filterText is empty or its title or subtitle contains it, ignoring case.
     * Example: filter "conf" keeps "Conference" and hides "Meetup" with an empty subtitle. Header
     * entries keep their values from buildSectionMap, so text filtering never hides a header.
     */
    private fun filteredRows(): Map<EventRowInfo, Boolean> {
        val out = buildSectionMap()
        trueKeys(out)!!.forEach {
            if (it.type == EventRowInfo.Type.HEADER) return@forEach

            val title = it.title ?: ""
            val subtitle = it.subtitle ?: ""
            if (!filterText.isNullOrEmpty()
                && !title.toLowerCase().contains(filterText!!.toLowerCase())
                && !subtitle.toLowerCase().contains(filterText!!.toLowerCase())) {
                out[it] = false
            } else {
                out[it] = true
            }
        }
        return out
    }

    /**
     * Duplicates are ignored. The row goes before the first visible row it sorts ahead of, or at
     * the end, so visibleRows stays in comparator order. Example: with [A, C] visible and B
     * sorting before C, B lands at index 1.
     */
    private fun addRow(row: EventRowInfo) {
        if (visibleRows.contains(row)) {
            return
        }

        var index = visibleRows.size
        for (i in 0 until visibleRows.size) {
            if (EventRowComparator.compareRows(row, visibleRows[i]) < 0) {
                index = i
                break
            }
        }
        visibleRows.add(index, row)
        notifyItemInserted(index)
    }

    private fun removeItem(row: EventRowInfo) {
        // Rows not currently visible are ignored, so removing twice is harmless.
        val index = visibleRows.indexOf(row)
        if (index < 0) {
            return
        }
        visibleRows.removeAt(index)
        notifyItemRemoved(index)
    }

    private fun statusFor(filterType: EventListFilterLayout.FilterType?): EventListViewModel.EventTimeStatus? {
        if (filterType == null) return null
        // Any filter type not listed maps to null, which buildSectionMap treats as no status
        // filter.
        return when(filterType) {
            EventListFilterLayout.FilterType.ONGOING -> EventListViewModel.EventTimeStatus.CURRENT
            EventListFilterLayout.FilterType.TESTING -> EventListViewModel.EventTimeStatus.TESTING
            EventListFilterLayout.FilterType.FUTURE -> EventListViewModel.EventTimeStatus.UPCOMING
            EventListFilterLayout.FilterType.PAST -> EventListViewModel.EventTimeStatus.PAST
            else -> null
        }
    }

    /**
     * Show visible rows based on the filter type
     */
    private fun buildSectionMap(): MutableMap<EventRowInfo, Boolean> {
        // With no status filter, every row starts visible, and putAll then overwrites each
        // header's entry with whether its section has any rows. With a status filter, only
        // non-header rows of that status are visible and every header is hidden.
        val out = HashMap<EventRowInfo, Boolean>()
        val statusType = statusFor(filterType)
        if (statusType == null) {
            allRows.forEach { out[it] = true }
            out.putAll(sectionsFor(allRows))
        } else {
            allRows.forEach {
                if (it.status == statusType && it.type != EventRowInfo.Type.HEADER) out[it] = true
                else out[it] = false
            }
        }
        return out
    }

    private fun filterByText(rows: Map<EventRowInfo, Boolean>) {
        // HashMap order is arbitrary, but addRow's sorted insertion makes the final list order
        // independent of it. onChanged is called once per entry, not once per pass.
        rows.entries.forEach {
            if (it.value)
                addRow(it.key)
            else
                removeItem(it.key)
            listener?.onChanged()
        }
    }

    private fun trueKeys(rows: Map<EventRowInfo, Boolean>?): MutableList<EventRowInfo>? {
        // Returns null only for a null map; filteredRows always passes a non-null one.
        rows ?: return null
        val out = mutableListOf<EventRowInfo>()
        rows.entries.forEach {
            if (it.value)
                out += it.key
        }
        return out
    }

    private fun sortWithSections(rows: MutableList<EventRowInfo>): List<EventRowInfo> {
        // Expects rows already sorted by EventRowComparator. It locks on the adapter instance
        // while reading the shared section map.
        synchronized(this) {
            val sections = ArrayList<PendingSelection<InvitationResponse.Category, EventRowInfo>>(sectionsById.values)
            var iterator = sections.iterator()

            var count = 0
            // For each non-header row, the remaining sections are scanned. A section already in
            // rows is dropped. A section resolving to the same category object is inserted before
            // the row and removed, so each header appears at most once, above the first row of its
            // category. Example: [T1, T2, P1] becomes [TestHdr, T1, T2, PastHdr, P1].
            while(count < rows.size && sections.isNotEmpty()) {
                val row = rows[count]
                if (row.type == EventRowInfo.Type.HEADER) {
                    count++
                    continue
                }

                while(iterator.hasNext()) {
                    val section = iterator.next().value
                    if (rows.contains(section)) iterator.remove()
                    else if (row.resolveCategory(categoriesById, sectionsById) === section.resolveCategory(categoriesById, sectionsById)) {
                        rows.add(count, section)
                        // Together with the count++ below, this skips both the inserted header and
                        // the row that matched it.
                        count++
                        iterator.remove()
                        break
                    }
                }
                // A fresh iterator is needed because the previous one is exhausted or was left
                // after a removal.
                iterator = sections.iterator()
                count++
            }
            return rows
        }
    }

    private fun sectionsFor(rows: List<EventRowInfo>): Map<EventRowInfo, Boolean> {
        // Every section header gets an entry: true when at least one non-header row resolves to
        // the same category object, false otherwise.
        val out = HashMap<EventRowInfo, Boolean>()
        sectionsById.values.forEach { section ->
            var matched = false
            for (row in rows) {
                if (row.type == EventRowInfo.Type.HEADER) continue
                if (row.resolveCategory(categoriesById, sectionsById) === section.value.resolveCategory(categoriesById, sectionsById)) {
                    matched = true
                    break
                }
            }
            out[section.value] = matched
        }
        return out
    }

    /**
     * Orders rows by category order. Within the same order, header rows come first, then titles
     * are compared with String.compareTo, which is case-sensitive, so "Zoo" sorts before "apple".
     * Titles must be non-null for non-header rows.
     */
    class EventRowComparator: Comparator<EventRowInfo> {
        override fun compare(o1: EventRowInfo, o2: EventRowInfo): Int {
            return compareRows(o1, o2)
        }

        companion object {
            @JvmStatic
            fun compareRows(o1: EventRowInfo, o2: EventRowInfo): Int {
                // Sort by status first:
                //  testing, active, upcoming, past
                val cat1 = o1.resolveCategory(categoriesById, sectionsById).order
                val cat2 = o2.resolveCategory(categoriesById, sectionsById).order
                if (cat1 == cat2) {
                    // Within the same status, sections are first followed by rows, then sort by name
                    if (o1.type == EventRowInfo.Type.HEADER) return -1
                    if (o2.type == EventRowInfo.Type.HEADER) return 1
                    return o1.title!!.compareTo(o2.title!!)
                } else {
                    val order1 = o1.resolveCategory(categoriesById, sectionsById).order
                    val order2 = o2.resolveCategory(categoriesById, sectionsById).order
                    // Example: a TESTING row at order 1000 against a PAST row at 1003 returns -1.
                    return if (order1 < order2) -1 else if (order1 == order2) 0 else 1
                }
            }
        }
    }

    interface RowActionListener {
        fun onRowClick(view: View, row: EventRowInfo)
        fun onRowLongClick(view: View, row: EventRowInfo)
        fun onChanged()
    }

    /**
     * State here is shared by all adapters. The init block runs before the application property is
     * initialized because of declaration order.
     */
    companion object {

        /**
         * methodName reads its byte steps from this table.
         */
        @JvmField
        val cipherTable: ByteArray = byteArrayOf()
        const val cipherSize = 138

        /**
         * Filled by initCipherKeys and read by each round of decodeChars.
         */
        private var keyCharA: Char = ' '
        private var keyCharB: Char = ' '
        private var keyCharC: Char = ' '
        private var keyCharD: Char = ' '

        init {
            initCipherKeys()
        }

        private val application: MainApplication = MainApplication.getInstance()
        /**
         * Passed to resolveCategory by the comparator, sortWithSections and sectionsFor;
         * updateCategories replaces the contents.
         */
        private var categoriesById = LinkedHashMap<String, InvitationResponse.Category>()
        private var sectionsById = LinkedHashMap<String, PendingSelection<InvitationResponse.Category, EventRowInfo>>()

        private val HEADER_FLAG : Int = 1
        private val ROW_FLAG : Int = 2

        /**
         * The id is the lowercase status name, which updateCategories relies on when excluding
         * SELECTED. Any status outside the four listed, including SELECTED and UNKNOWN, gets the
         * "unknown" translation key.
         */
        private fun categoryFor(status: EventListViewModel.EventTimeStatus, order: Int): InvitationResponse.Category {
            val category = InvitationResponse.Category()
            category.id = status.name.toLowerCase()
            category.order = order
            category.name = Localizer.getInstance().translate("eventslist.sections." + when(status) {
                EventListViewModel.EventTimeStatus.CURRENT -> "ongoing_events"
                EventListViewModel.EventTimeStatus.PAST -> "past_events"
                EventListViewModel.EventTimeStatus.UPCOMING -> "future_events"
                EventListViewModel.EventTimeStatus.TESTING -> "testing_event"
                else -> "unknown"
            })
            return category
        }

        /**
         * Builds the header row for a section, titled with the category name and tagged with the
         * category id.
         */
        private fun rowFromCategory(category: InvitationResponse.Category): EventRowInfo {
            val row = EventRowInfo(category.id)
            row.title = category.getName()
            row.categoryId = category.id
            return row
        }

        @JvmStatic
        fun rowFromEvent(event: PrireRoEvent?): EventRowInfo? {
            // A null event gives a null row so callers can skip it.
            if (event == null) return null
            val row = EventRowInfo(EventRowInfo.Type.EVENT, event.eid, event.pid)
            row.event = event
            // The title is localized from the description when it has a title entry; otherwise the
            // eid is shown.
            row.title = if (event.eventDescription.containsKey("title")) Localizer.getInstance().localize("title", event.eventDescription) else event.eid

            event.imgUrl
            row.startDate = event.startDateTime
            row.endDate = event.endDateTime
            row.timeZone = event.timeZone
            event.isEventLocked
            row.categoryId = event.categoryId
            row.stage = EventRowInfo.StageStatus.fromString(event.stage)
            return row
        }

        @JvmStatic
        fun rowFromInvitation(invitation: Invitation) : EventRowInfo {
            val row = EventRowInfo(EventRowInfo.Type.INVITATION, invitation.eid, invitation.pid)
            val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
            row.invitation = invitation
            // The invitation is converted to a Map with Jackson so Localizer can read the title
            // and subtitle entries. A null title or subtitle gives empty text.
            row.title = if (invitation.title != null) Localizer.getInstance().localize("title", mapper.convertValue(invitation, Map::class.java)) else ""
            row.subtitle = if (invitation.subtitle != null) Localizer.getInstance().localize("subtitle", mapper.convertValue(invitation, Map::class.java)) else ""
            // Invitation dates are seconds since the epoch and are converted to milliseconds; for
            // example, 90 becomes 90000 ms.
            row.startDate = DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate.toLong()))
            row.endDate = DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate.toLong()))
            // DateTimeZone.forID throws IllegalArgumentException for an unrecognized zone ID.
            if (invitation.timezone != null) row.timeZone = DateTimeZone.forID(invitation.timezone)
            row.categoryId = invitation.categoryId
            row.stage = EventRowInfo.StageStatus.fromString(invitation.stage)
            return row
        }

        /**
         * Runs from the companion init, so the key chars are set before any adapter calls
         * decodeChars.
         */
        private fun initCipherKeys() {
            keyCharA = '\u91d7'
            keyCharB = '\u61ed'
            keyCharC = '\ud093'
            keyCharD = '\udddd'
        }

        // Decodes a protected string two chars at a time; each round step is resolved reflectively.
        private fun decodeChars(len: Int, chars: CharArray, retval: Array<Any?>) {
            // Input is processed in pairs through 16 rounds: each round updates the right half,
            // then the left, from the key chars and a running sum that drops by a fixed step per
            // round. The combining step is a static four-int method resolved by reflection.
            // state.index is not advanced in this method; it is passed to a second reflective call
            // after each pair.
            val state = CipherState()
            val decoded = CharArray(chars.size)
            state.index = 0
            val block = CharArray(2)
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val mixedLeft = (block[0].code + sum) xor
                            ((block[0].code shl 4) + (keyCharD.code.toLong() xor 0xaf6394dcb48d6460UL.toLong()).toInt().toChar().code)
                    val shiftedLeft = block[0].code ushr 5
                    val keyB = keyCharB
                    val newRight = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = keyB.code
                        args[2] = shiftedLeft
                        args[1] = mixedLeft
                        args[0] = right.code
                        val target = ClassResolver.resolve(
                            3 - ((Process.getThreadPriority(0) + 20) shr 6),
                            View.resolveSizeAndState(0, 0, 0) + 1191,
                            (TextUtils.indexOf("", '0') + 1).toChar()
                        ) as Class<*>
                        target.getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    block[1] = newRight
                    val left = block[0]
                    val mixedRight = (block[1].code + sum) xor
                            ((block[1].code shl 4) + (keyCharC.code.toLong() xor 0xaf6394dcb48d6460UL.toLong()).toInt().toChar().code)
                    val shiftedRight = block[1].code ushr 5
                    val keyA = keyCharA
                    val newLeft = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = keyA.code
                        args[2] = shiftedRight
                        args[1] = mixedRight
                        args[0] = left.code
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val target = ClassResolver.resolve(
                            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 2,
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1192,
                            KeyEvent.keyCodeFromString("").toChar()
                        ) as Class<*>
                        target.getMethod(
                            methodName(0, 0, 0),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                decoded[state.index] = block[0]
                decoded[state.index + 1] = block[1]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val target = ClassResolver.resolve(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 30,
                        223 - Gravity.getAbsoluteGravity(0, 0),
                        Color.green(0).toChar()
                    ) as Class<*>
                    target.getMethod(methodName(0, 1, 0), Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }

            // Only the first len chars of the decoded buffer become the result.
            retval[0] = String(decoded, 0, len)
        }

        // Builds the name of a reflectively invoked method from the cipher table.
        private fun methodName(seed: Int, offsetByte: Byte, indexByte: Byte): String {
            // Writes the current value as a byte, then subtracts the next table byte from it,
            // until size bytes are produced; size is 1 - 2 * seed.
            var index = 4 - indexByte * 2
            val table: ByteArray? = cipherTable
            var value = 111 - offsetByte * 4
            val size = 1 - seed * 2
            val out = ByteArray(size)
            val last = size - 1
            var pos = 0
            if (table == null) {
                val next = index + 1
                value += -index
                index = next
            }
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    // This String constructor takes each byte as a char's low byte with a zero
                    // high byte.
                    return java.lang.String(out, 0).toString()
                }
                pos++
                val step = table!![index]
                index++
                value += -step
            }
        }
    }

}
