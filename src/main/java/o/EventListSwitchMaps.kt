/*
 * Builds two lookup tables that map an enum constant's ordinal to a fixed case number starting at
 * 1, so a switch can branch on the table entry rather than on the ordinal itself. Each table is
 * sized to its enum's constant count and filled once when the object initializes. Ordinals that
 * never get assigned keep 0, which matches no case.
 */
package o

import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.eventlist.view.EventListFilterLayout

/**
 * Maps the constants of the event list enums to the case numbers used when switching over them.
 */
internal object EventListSwitchMaps {

    /**
     * Holds PAST→1, FUTURE→2, ONGOING→3, TESTING→4 and ALL→5. For example, FUTURE's ordinal slot
     * holds 2 wherever FUTURE sits in the enum.
     */
    @JvmField
    internal val filterTypeSwitchMap = IntArray(EventListFilterLayout.FilterType.values().size)

    @JvmField
    internal val eventTimeStatusSwitchMap: IntArray

    // Constants missing at runtime are skipped
    init {
        // Each write has its own try, so a NoSuchFieldError for one constant leaves the other
        // entries set.
        try {
            filterTypeSwitchMap[EventListFilterLayout.FilterType.PAST.ordinal] = 1
        } catch (e: NoSuchFieldError) {}
        try {
            filterTypeSwitchMap[EventListFilterLayout.FilterType.FUTURE.ordinal] = 2
        } catch (e: NoSuchFieldError) {}
        try {
            filterTypeSwitchMap[EventListFilterLayout.FilterType.ONGOING.ordinal] = 3
        } catch (e: NoSuchFieldError) {}
        try {
            filterTypeSwitchMap[EventListFilterLayout.FilterType.TESTING.ordinal] = 4
        } catch (e: NoSuchFieldError) {}
        try {
            filterTypeSwitchMap[EventListFilterLayout.FilterType.ALL.ordinal] = 5
        } catch (e: NoSuchFieldError) {}
        // This val is only declared above, so it gets its value here, before the writes that
        // follow.
        eventTimeStatusSwitchMap = IntArray(EventListViewModel.EventTimeStatus.values().size)
        try {
            eventTimeStatusSwitchMap[EventListViewModel.EventTimeStatus.PAST.ordinal] = 1
        } catch (e: NoSuchFieldError) {}
        try {
            eventTimeStatusSwitchMap[EventListViewModel.EventTimeStatus.UPCOMING.ordinal] = 2
        } catch (e: NoSuchFieldError) {}
        try {
            eventTimeStatusSwitchMap[EventListViewModel.EventTimeStatus.CURRENT.ordinal] = 3
        } catch (e: NoSuchFieldError) {}
        try {
            eventTimeStatusSwitchMap[EventListViewModel.EventTimeStatus.TESTING.ordinal] = 4
        } catch (e: NoSuchFieldError) {}
    }
}
