package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type token for parsing JSON into a list of string-keyed maps.
 */
class CarouselNavLoadListType : TypeReference<List<Map<String, Any>>>()
