/*
 * Integer ids for bindable properties; _all takes id zero.
 */
package com.template.module.home;

public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int data = 2;
}
