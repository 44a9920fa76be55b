/* Stand-in for the maker's base library: the product's names and the content server's address. */
package com.tataera.base;

public class UserConfig {
    public static String product = "cetbest";
    public static String APP_NAME = "cetbest.apk";
    // The content server; a run or test that starts the stand-in server on another port sets it.
    public static String SERVER_URL = "http://127.0.0.1:8780";
}
