/*
 * This subclass captures List<InlineBlockInfo>, so Jackson conversions keep the element type.
 */
package com.prirero.android.modules.feed

import com.fasterxml.jackson.core.type.TypeReference

internal class InlineBlockInfoTypeReference : TypeReference<List<InlineBlockInfo>>()
