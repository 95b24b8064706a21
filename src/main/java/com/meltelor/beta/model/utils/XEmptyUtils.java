/*
 * Treats null, empty and whitespace-only strings as empty.
 */
package com.meltelor.beta.model.utils;

public class XEmptyUtils {
  public static boolean isEmpty(String text) {
    return text == null || text.trim().length() == 0;
  }
}
