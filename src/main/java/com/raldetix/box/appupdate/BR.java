/*
 * Integer ids for bindable variables, with zero reserved for all.
 */
package com.raldetix.box.appupdate;

public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int data = 2;
}
