/*
 * Integer ids for binding variables, with 0 reserved for _all.
 */
package com.template.module.community;

public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int data = 2;
}
