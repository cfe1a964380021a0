/*
 * Holds the binding id constant _all, whose value is zero.
 */
package com.calrafen.nightlight;

public class BR {
  public static final int _all = 0;
}
