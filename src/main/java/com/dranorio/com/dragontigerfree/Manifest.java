/*
 * Holds this package's C2D_MESSAGE permission name as a constant string.
 */
package com.dranorio.com.dragontigerfree;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dranorio.com.dragontigerfree.permission.C2D_MESSAGE";
    }
}
