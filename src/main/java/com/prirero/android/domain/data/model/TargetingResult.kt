package com.prirero.android.domain.data.model

/**
 * Outcome of checking whether a user is targeted.
 */
enum class TargetingResult {
  Targeted,
  NotTargeted,
  /**
   * A third outcome, kept apart from NotTargeted for when targeting could not be decided.
   */
  Unknown
}
