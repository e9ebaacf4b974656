/*
 * Jackson type reference that keeps the List<ListRowBlockInfo> element type for parsing.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x8x1 : TypeReference<List<ListRowBlockInfo>>()
