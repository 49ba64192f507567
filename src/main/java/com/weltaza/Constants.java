/*
 * App-wide settings: a fixed debug flag and the feedback email recipient.
 */
package com.weltaza;

public class Constants {

    public static final boolean DEBUG = false;
    public static String FEEDBACK_EMAIL = "feedback@mail.example";
}
