/*
 * Jackson type reference for List<SwipeAction>, used by renderRow's convertValue.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.SwipeAction

internal class SwipeActionListType : TypeReference<List<SwipeAction>>()
