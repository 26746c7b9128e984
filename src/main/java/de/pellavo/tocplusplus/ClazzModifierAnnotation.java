/*
 * Source-level annotation carrying an array of string codes; ADDFIELD is one defined code.
 */
package de.pellavo.tocplusplus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface ClazzModifierAnnotation {
  static final String ADDFIELD="AF";
  String[] value();
}
