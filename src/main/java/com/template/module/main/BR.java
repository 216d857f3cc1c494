package com.template.module.main;

/**
 * Binding variable ids for this module; 0 is reserved for all variables.
 */
public class BR {
  public static final int _all = 0;

  public static final int article = 1;
}
