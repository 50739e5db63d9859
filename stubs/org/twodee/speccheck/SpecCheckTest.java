/*
 * Part of a small replacement for the SpecCheck library, written from SpecChecker's calls.
 */
package org.twodee.speccheck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a SpecChecker as one of its checks. SpecCheck runs the checks in ascending
 * order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpecCheckTest
{
  /**
   * Returns where this check stands in the run: lower orders run first.
   */
  int order();
}
