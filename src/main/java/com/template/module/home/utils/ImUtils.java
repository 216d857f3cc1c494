/*
 * Declares ImUtils, a class with no fields or methods.
 */
package com.template.module.home.utils;

public class ImUtils {
}
