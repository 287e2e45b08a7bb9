package com.normevo.commodorec.model;

/**
 * Release settings of the app, carried inside SettingsConfiguration.
 */
public class AppReleaseConfiguration {
}
