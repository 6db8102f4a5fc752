/*
 * Stands in for com.google.android.gms.analytics.Tracker of Google Analytics: a tracker for one
 * property, made by GoogleAnalytics.newTracker. It records nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {

    Tracker() {
    }
}
