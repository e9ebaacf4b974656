/*
 * Carries the generic type List<ListRowBlockInfo> as a Jackson TypeReference.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class ListBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x11x1 : TypeReference<List<ListRowBlockInfo>>()
