/*
 * Named TypeReference subtype that keeps List<BlockInfo<*, *>> as its type argument, so Jackson
 * can deserialize that generic list.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class SliderBlockCreatorSetupBlockViewInvokeSuspendInlinedLoadDefaultClosure1x1 : TypeReference<List<BlockInfo<*, *>>>()
