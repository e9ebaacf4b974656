/*
 * Turns row descriptors into views and reuses the view kept for each descriptor between calls. A
 * descriptor with no inflater adds no view. A cached view is detached from its old parent and
 * bound again with the new data. Entries not used in a call are dropped at its end.
 */
package o

import android.text.TextUtils
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc

class RowViewCache {

    private val cachedViews = HashMap<NavDoc, ViewGroup>()
    private val usedDocs = HashSet<NavDoc>()

    fun inflateRows(rows: Collection<RowNavDoc>, data: JsonNode?): ArrayList<ViewGroup> {
        val rv = ArrayList<ViewGroup>(rows.size)

        for (doc in rows) {
            try {
                var view: ViewGroup? = null
                doc.inflater?.let { inflater ->
                    if (cachedViews.containsKey(doc) && !TextUtils.isEmpty(doc.dataSource.show)) {
                        cachedViews.remove(doc)
                    }

                    if (cachedViews.containsKey(doc)) {
                        view = cachedViews[doc]!!
                        // A cached view with no parent throws here; the catch reports it and skips
                        // the row, and since the doc never reaches usedDocs its entry is dropped
                        // afterwards.
                        val vParent = view!!.parent!!
                        (vParent as ViewGroup).removeView(view)

                        inflater.bind(data, view!!)
                    } else {
                        // A fresh view is kept under its doc so the next call can rebind it
                        // instead of inflating again.
                        val inflated = RowType.inflate(inflater, data, null)
                        view = inflated
                        cachedViews[doc] = inflated
                    }

                    usedDocs.add(doc)
                }

                if (view != null) rv.add(view!!)
            } catch (e: Exception) {
                ErrorReporter.report(e, "Unable to load row's view data or inflate it, navDoc: $doc")
            }
        }

        //remove unused ViewGroups from cachedViews
        cachedViews.keys.retainAll(usedDocs)
        // Emptied so the next call only tracks the docs it uses itself.
        usedDocs.clear()

        return rv
    }
}
