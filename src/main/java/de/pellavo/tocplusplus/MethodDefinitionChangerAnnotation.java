/*
 * Source-level annotation carrying string codes, four of them defined as constants; SOURCE
 * retention keeps it out of class files, so run-time reflection never sees it.
 */
package de.pellavo.tocplusplus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MethodDefinitionChangerAnnotation {
  static final String INBODY="BY";
  static final String METHODPARAMETERNAME="MPN";
  static final String METHODPARAMETERTYPE="MPT";
  static final String  SUPERCONSTRUCTOR="SC";

  String[] value();
}
