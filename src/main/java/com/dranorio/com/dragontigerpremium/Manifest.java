/*
 * Holds the fully qualified C2D_MESSAGE permission name as a constant.
 */
package com.dranorio.com.dragontigerpremium;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.dranorio.com.dragontigerpremium.permission.C2D_MESSAGE";
  }
}
