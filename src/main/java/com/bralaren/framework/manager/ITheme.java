package com.bralaren.framework.manager;

/**
 * Something that restyles itself for a theme name from ThemeManager.
 */
public interface ITheme {

    /** Applies the theme; this is the one to override. */
    void onApplyTheme(String theme);

    /** Entry point of a theme change; it ends in onApplyTheme. */
    void onChangeTheme(String theme);
}
