/*
 * Builds the bottom bar from the view model and reports the user's picks back to it. pages
 * rebuilds the whole menu, tabItemsData refreshes items already in it, and badgeLiveData shows or
 * removes badges. All three turn a tab position into a menu id through tabIndexMap.
 * openSelectedTab lets the first rebuild that finds the selected item open its tab once, and only
 * on a fresh creation. A reselect is passed on as a local broadcast, not to the view model.
 */
package com.prirero.android.bottombar

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.espresso.idling.CountingIdlingResource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.databinding.FragmentBottomNavBinding
import com.vattenfall.prirero.R
import o.MenuItemUpdater

/**
 * The home's bottom bar (the activity's flBottomNavigation, under the pages while the home is open): one item per tab
 * of the bottom bar config, with the tab ids fragment_home and fragment_bottom_1..4. Picking an item runs the tab's actions; picking the shown
 * one again asks the shown list to scroll to its top. Badges come from each tab's data source.
 */
class BottomNavigationNavFragment : Fragment() {

    val viewModel: BottomNavigationViewModel by BottomNavigationNavFragmentSpecialInlinedViewModelsDefaultClosure(this).let {
        createViewModelLazy(BottomNavigationViewModel::class, BottomNavigationNavFragmentSpecialInlinedViewModelsDefaultClosure2(it),
            factoryProducer = BottomNavigationNavFragmentSpecialInlinedViewModelsDefaultClosure3(it, this))
    }

    val espressoIdlingResource = CountingIdlingResource("BottomNavigationNavFragment")

    private var binding: FragmentBottomNavBinding? = null

    /** The selected tab's page opens when the bar first shows its tabs: until then the home's page is blank. */
    private var openSelectedTab = false

    /**
     * Valid only while the view exists; the !! throws outside that span.
     */
    val bottomNavigationView: BottomNavigationView
        get() = binding!!.bottomNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentBottomNavBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null on a fresh creation; after recreation the first rebuild only checks the item and
        // does not call selectTab.
        openSelectedTab = savedInstanceState == null
        viewModel.registerReloadReceiver()
        viewModel.pages.observe(viewLifecycleOwner) { showItems(it) }
        viewModel.tabItemsData.observe(viewLifecycleOwner) {
            // Items whose position has no id or no menu item are skipped, and no drawable is
            // passed here.
            viewModel.pages.value?.forEach { item -> menuItemOf(item)?.let { MenuItemUpdater(null, this, item, it).run() } }
        }
        viewModel.badgeLiveData.observe(viewLifecycleOwner) { event ->
            val id = BottomNavigationViewModel.tabIndexMap[event.position] ?: return@observe
            if (event.event == BottomNavigationViewModel.BadgeEvent.Event.Show) {
                bottomNavigationView.getOrCreateBadge(id).apply {
                    isVisible = true
                    // A value of 0 or less shows a plain dot; 3 shows the number 3.
                    if (event.value > 0) number = event.value else clearNumber()
                }
            } else {
                bottomNavigationView.removeBadge(id)
            }
        }
        // The view model gets the title, not the id; selectTab's Boolean tells the bar whether to
        // show the item as selected.
        bottomNavigationView.setOnItemSelectedListener { viewModel.selectTab(it.title.toString()) }
        bottomNavigationView.setOnItemReselectedListener {
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent("BottomNavigationNavFragment#TappedOnAlreadyActiveItem"))
        }
        viewModel.fetchSource()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun menuItemOf(item: BottomNavItem) =
        BottomNavigationViewModel.tabIndexMap[item.position]?.let { bottomNavigationView.menu.findItem(it) }

    private fun showItems(items: List<BottomNavItem>) {
        val menu = bottomNavigationView.menu
        menu.clear()
        // Pages beyond the number of ids in tabIndexMap are dropped; getValue throws
        // NoSuchElementException for a kept page whose position has no id.
        for (item in items.take(BottomNavigationViewModel.tabIndexMap.size)) {
            // The position doubles as the order, so the bar lists tabs by position.
            val menuItem = menu.add(Menu.NONE, BottomNavigationViewModel.tabIndexMap.getValue(item.position), item.position, item.title)
                .setIcon(R.drawable.circle)
            MenuItemUpdater(item.drawable, this, item, menuItem).run()
            if (item.imgUrl.isNotBlank()) {
                Glide.with(this).load(item.imgUrl).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Kept on the item as well as applied to the menu item.
                        item.drawable = resource
                        MenuItemUpdater(resource, this@BottomNavigationNavFragment, item, menuItem).run()
                    }

                    // Nothing is undone when Glide clears the load; the menu item keeps the
                    // drawable.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
            }
        }
        // A pending selection wins over the stored position and is cleared right after, so it
        // applies to one rebuild only.
        val selected = viewModel.getPendingSelection()?.value ?: viewModel.getSelectedPosition()
        viewModel.setPendingSelection(null)
        // With no id or no such menu item the method stops here, and openSelectedTab stays set for
        // a later rebuild.
        val selectedItem = menu.findItem(BottomNavigationViewModel.tabIndexMap[selected] ?: return) ?: return
        selectedItem.isChecked = true
        if (openSelectedTab) {
            openSelectedTab = false
            viewModel.selectTab(selectedItem.title.toString())
        }
    }
}
