/*
 * Defines intent action and extra names for a heads-up service. Each name is built by prefixing
 * the package name to a suffix, so ACTION_SHOW becomes com.miroro.store.sumo.headsup.ACTION_SHOW.
 */
package com.miroro.store.sumo.headsup;

public interface HeadsUpConstants {

    String PKG = "com.miroro.store.sumo.headsup";
    /**
     * Yields the fully qualified name com.miroro.store.sumo.headsup.SumoHeadsUpService.
     */
    String CLASS = PKG + ".SumoHeadsUpService";
    String ACTION_SHOW = PKG + ".ACTION_SHOW";
    String ACTION_HIDE = PKG + ".ACTION_HIDE";
    String EXTRA_CALLING_PKG = PKG + ".CALLING_PKG";
    String EXTRA_MSG = PKG + ".EXTRA_MSG";
    String EXTRA_SHOW_TIME = PKG + ".EXTRA_SHOW_TIME";
    String EXTRA_SMALL_ICON = PKG + ".EXTRA_MSALL_ICON";
    String EXTRA_TITLE = PKG + ".EXTRA_TITLE";
    String EXTRA_DURATION = PKG + ".EXTRA_DURATION";
    String EXTRA_LARGE_ICON = PKG + ".EXTRA_LARGE_ICON";
    String EXTRA_ACTION = PKG + ".EXTRA_ACTION";
    String EXTRA_ACTION_INTENT = PKG + ".EXTRA_ACTION_INTENT";
    String EXTRA_ACTION_TITLE = PKG + ".EXTRA_ACTION_TITLE";
    String EXTRA_ACTION_ICON = PKG + ".EXTRA_ACTION_ICON";
    String EXTRA_ACTION_BUTTONS = PKG + ".EXTRA_ACTION_BUTTONS";
    String EXTRA_SM_ICON_BG_COLOR = PKG + ".EXTRA_SM_ICON_BG_COLOR";
    String EXTRA_ICON_BG_COLOR = PKG + ".EXTRA_ICON_BG_COLOR";

}
