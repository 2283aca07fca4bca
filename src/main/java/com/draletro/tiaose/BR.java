/*
 * Holds only the constant _all, equal to zero, and nothing else.
 */
package com.draletro.tiaose;

public class BR {
  public static final int _all = 0;
}
