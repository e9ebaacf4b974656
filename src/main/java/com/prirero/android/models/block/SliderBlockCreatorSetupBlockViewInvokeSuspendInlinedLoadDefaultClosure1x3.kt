/*
 * Type token that keeps the List<BlockInfo<*, *>> element type for Jackson.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x3 : TypeReference<List<BlockInfo<*, *>>>()
