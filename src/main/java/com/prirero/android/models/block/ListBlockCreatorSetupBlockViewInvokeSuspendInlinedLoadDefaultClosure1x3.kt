/*
 * Captures the generic List<ListRowBlockInfo> type so Jackson can deserialize row lists.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x3 :
    TypeReference<List<ListRowBlockInfo>>()
