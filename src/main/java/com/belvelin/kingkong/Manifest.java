/*
 * Holds one custom permission name as a string constant for code to use.
 */
package com.belvelin.kingkong;

public final class Manifest {
  public static final class permission {
    public static final String kingkong="getui.permission.GetuiService.com.belvelin.kingkong";
  }
}
