/*
 * Holds the name string of the app's own message-receiving permission.
 */
package com.bridario.location;

public final class Manifest {
  public static final class permission {
    public static final String RECEIVE_MSG = "com.kuaidw.lvruo.permission.RECEIVE_MSG";
  }
}
