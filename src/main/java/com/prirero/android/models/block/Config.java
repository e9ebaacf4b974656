/*
 * Carries no fields; Jackson field, getter and is-getter auto-detection is switched off, and the
 * type is Java-serializable.
 */
package com.prirero.android.models.block;

import static com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility.NONE;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

@JsonAutoDetect(fieldVisibility = NONE, getterVisibility = NONE, isGetterVisibility = NONE)
public class Config implements Serializable {
  private static final long serialVersionUID = -5786686388466178668L;
}
