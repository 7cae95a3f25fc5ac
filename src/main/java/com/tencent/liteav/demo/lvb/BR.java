/*
 * Integer ids for bindable names: 0 for _all and 1 for mViewModel.
 */
package com.tencent.liteav.demo.lvb;

public class BR {
  public static final int _all = 0;

  public static final int mViewModel = 1;
}
