/*
 * Captures the NavDoc type so Jackson can deserialize JSON into it.
 */
package com.prirero.android.modules.qrscanner

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.NavDoc

class NavDocTypeReference : TypeReference<NavDoc>()
