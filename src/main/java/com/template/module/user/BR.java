/*
 * Constant integer ids that refer to binding variables by number.
 */
package com.template.module.user;

public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int data = 2;
}
