/*
 * Shows call participants as video tiles in a RecyclerView grid, and each holder registers itself
 * with a CallViewScope when it is bound. Binding is gated by the shared isBinding flag.
 * onBindViewHolder stores the item, but bindItem does nothing until a scroll settles and
 * bindVisibleHolders turns the flag on and rebinds every visible holder. Attaching to a
 * RecyclerView installs the span lookup and the scroll listener. Detaching removes them and clears
 * the flag. Holders that are detached or recycled empty their video container and leave the scope.
 */
package o

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallSingleBinding
import com.vattenfall.prirero.R
import java.util.concurrent.atomic.AtomicBoolean

class CustomTimingAdapter private constructor(
    private val children: ChildEventDelegate,
    private val scope: CallViewScope
) : BaseTimingAdapter(ItemDiff()) {

  /**
   * Public entry point, which takes the scope from AppServices.
   */
  constructor(children: ChildEventDelegate) : this(children, AppServices.callViewScope())

  private val youLabel: String =
      Localizer.translate("conversation_nav.details.you")

  private var recyclerView: RecyclerView? = null
  /**
   * Every holder reads this flag, and bindItem does nothing while it is false. It starts false, is
   * set by bindVisibleHolders and is reset when the adapter leaves its RecyclerView.
   */
  @JvmField
  val isBinding = AtomicBoolean(false)

  init {
    // Stable ids come from getItemId, which hashes each item's id.
    setHasStableIds(true)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
      (holder as CustomTimingHolder).run {
        // The item is stored even while isBinding is false, so a later bindVisibleHolders pass can
        // bind it without another adapter bind.
        item = getItem(position)
        bindItem()
      }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_single, parent, false)
    // Each tile takes half the parent's width, which gives two columns.
    view.layoutParams.width = parent.width / 2
    val videoViewHolder = CustomTimingHolder(view)

    videoViewHolder.binding.videoContainer.layoutParams.let {
      if (it is ConstraintLayout.LayoutParams) {
        // The margin is half the parent's inner height minus one dp. For example, height 1000,
        // paddings of 50 each and density 3 give 900 / 2 - 3 = 447.
        val topMargin = ((parent.height - parent.paddingBottom - parent.paddingTop) / 2).minus(Resources.getSystem().displayMetrics.density.times(1).toInt())
        (it).topMargin = topMargin
      }
    }

    return videoViewHolder
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
      (holder as CustomTimingHolder).run {
        super.onViewDetachedFromWindow(this)
        // Releases the video views and the scope registration so a detached tile holds neither.
        binding.videoContainer.removeAllViews()
        scope.unregister(this)
      }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
      (holder as CustomTimingHolder).run {
        super.onViewRecycled(this)
        // Same cleanup as on detach, for holders going back to the pool.
        binding.videoContainer.removeAllViews()
        scope.unregister(this)
      }

  override fun getItemId(position: Int) = getItem(position).id.hashCode().toLong()

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    this.recyclerView = recyclerView
    run {
      // The span lookup is only installed for a GridLayoutManager, and other layout managers skip
      // it.
      val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return@run null
      layoutManager.spanSizeLookup = spanSizeLookup
    }
    recyclerView?.addOnScrollListener(scrollListener)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    val layoutManager = recyclerView.layoutManager as? GridLayoutManager
    layoutManager?.spanSizeLookup = null
    this.recyclerView?.removeOnScrollListener(scrollListener)
    this.recyclerView = null
    // Reset so a reattached adapter does not bind until the next idle scroll.
    isBinding.set(false)
  }

  class ItemDiff : ItemDiffing.Callback<TimingItem>() {
    /**
     * Items match only when they are equal, and matching items then compare contents through
     * key().
     */
    override fun areItemsTheSame(that: TimingItem, other: TimingItem) = that == other
    override fun areContentsTheSame(that: TimingItem, other: TimingItem) = that.key() == other.key()
  }

  private val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      super.onScrollStateChanged(recyclerView, newState)
      Logger.debug("state: $newState")
      // Rebinds only once scrolling stops, using the RecyclerView stored on attach.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        this@CustomTimingAdapter.recyclerView?.let { bindVisibleHolders(it) }
      }
    }
  }

  private fun bindVisibleHolders(recyclerView: RecyclerView) {
    val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
    var first = layoutManager.findFirstCompletelyVisibleItemPosition()
    val last = layoutManager.findLastVisibleItemPosition()
    Logger.debug("first: $first, last: $last")

    // Binding is turned on only when the first completely visible position is above 0. Position 0
    // fully visible, or NO_POSITION (-1), leaves every holder unbound.
    isBinding.set(first > 0)
    if (isBinding.get()) {
      Logger.debug("binding")

      // Walks first..last inclusive. A position without a laid-out holder gives null and is
      // skipped, and a throwing bindItem does not stop the remaining positions.
      while (first <= last) {
        try {
          val holder = recyclerView.findViewHolderForAdapterPosition(first)
          (holder as? CustomTimingAdapter.CustomTimingHolder)?.bindItem()
        } catch (e: Exception) {

        } finally {
          first++
        }
      }
    }
  }

  private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
      // Position 0 spans 2, and so does a position that starts a new group of four and is the last
      // item. For example, with 6 items position 5 (index 4, one item after it) spans 2, while
      // positions 1 to 4 span 1 each.
      return if (position == 0) {
        2
      } else if (isFullRow(position - 1)) {
        2
      } else {
        1
      }
    }
  }

  private fun isFullRow(index: Int): Boolean {
    // An empty list has no full row. Otherwise the index must be a multiple of 4 with exactly one
    // item after it.
    return if (itemCount == 0) {
      false
    } else {
      // divisible by 4 (2x2 videos)
      index % 4 == 0 && // exactly one item follows
        itemCount - (index + 1) == 1
    }
  }

  inner class CustomTimingHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CallViewScope.Bindable {
    val binding = RowVideoCallSingleBinding.bind(itemView)

    var item: TimingItem? = null

    fun bindItem() {
      if (isBinding.get()) {
        // Tapping any bound tile calls refresh on the delegate's events.
        itemView.setOnClickListener { children.events.refresh() }
        item?.run {
          // Drops any earlier registration of this holder before binding it again to the current
          // item.
          scope.unregister(this@CustomTimingHolder)
          // Shows the custom label only when useCustomLabel is true, and otherwise the translated
          // you label.
          binding.name.text = if (item?.useCustomLabel == true) item?.customLabel else youLabel
          attachTo(binding.videoContainer)
          binder.bind(this@CustomTimingHolder, bindArg)
          updateState(this)
        }
      }
    }

    private fun updateState(state: TimingItem) {
      // The inactive state shows the mic-off icon and hides the active indicator. The active state
      // clears the start drawable.
      binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(if (state.isActive) 0 else run {
        setActiveProgress(0f)
        R.drawable.ic_mic_off_mini
      }, 0, 0, 0)
      binding.shortName.visible = !state.isHidden
      binding.shortName.text = state.label
    }

    override fun setActiveProgress(progress: Float) {
      // Any non-zero progress shows the active indicator, and exactly 0f hides it.
      binding.active.visible = progress != 0f
    }

    override fun setVideoOn(videoOn: Boolean) {
      // The short name is shown in the tile while video is off.
      binding.shortName.visible = !videoOn
    }

    override fun setIconForState(active: Boolean) {
      binding.name.setCompoundDrawablesRelativeWithIntrinsicBounds(if (active) 0 else run {
        setActiveProgress(0f)
        R.drawable.ic_mic_off_mini
      }, 0, 0, 0)
    }
  }
}
