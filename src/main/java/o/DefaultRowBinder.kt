/*
 * Binds rows with BaseRowInflater's default behavior and plain BaseRowInfo.
 */
package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

open class DefaultRowBinder : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()
