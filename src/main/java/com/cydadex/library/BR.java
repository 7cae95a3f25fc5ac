/*
 * Integer ids for data binding variables. _all stands for every variable, and mViewModel for the
 * layouts' view model.
 */
package com.cydadex.library;

public class BR {
  public static final int _all = 0;

  public static final int mViewModel = 1;
}
