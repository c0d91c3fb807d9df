/*
 * Holds this package's C2D_MESSAGE permission name as a constant string.
 */
package com.example.com.myapplication;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.com.myapplication.permission.C2D_MESSAGE";
    }
}
