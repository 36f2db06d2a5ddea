/*
 * Picks GPIO numbers by matching Build.BOARD against three board substrings, tested in the order
 * SC66, SC600, CHECOUT_M, so a board containing several of them matches the first. Scanner and
 * PaymentTerminal call these getters on every operation, and -1 means that board has no pin for
 * the role.
 */
package com.privolix.gpiocontrol;

import android.os.Build;

public class Platform {

    static final String SC66 = "sdm660";
    static final String SC600 = "msm8953";
    static final String CHECOUT_M = "r2_cht_ffd";

    /**
     * Static and read once at class load, so all instances share one board string.
     */
    static String build_platform = Build.BOARD;

    public int getScannerGpio(){

        if(build_platform.contains(SC66)) {
            return GPIO.SCANNER_SC66.toInt();
        }
        else if(build_platform.contains(SC600))
        {
            return GPIO.SCANNER_SC600.toInt();
        }

        else if(build_platform.contains(CHECOUT_M))
        {
            return GPIO.SCANNER_GPIO_M.toInt();
        }

        return -1;
    }

    public int getPaymentGpio(){

        if(build_platform.contains(SC66))
            return GPIO.PAYMENT_GPIO_SC66.toInt();

        else if(build_platform.contains(SC600)) {
            // An SC600 board gets -1 here, the same as an unknown board.
            return -1;
        }
        else if(build_platform.contains(CHECOUT_M)) {
            return GPIO.PAYMENT_GPIO_M.toInt();
        }
        else
        return -1;
    }

    public int getTriggerGpio(){

        if(build_platform.contains(SC66))
            return GPIO.TRIGGER_GPIO_SC66.toInt();

        else if(build_platform.contains(SC600))
            return GPIO.TRIGGER_GPIO_SC600.toInt();

        else if(build_platform.contains(CHECOUT_M))
        {
            return GPIO.TRIGGER_M.toInt();
        }

        else
            return -1;
    }

    /**
     * Only SC66 and SC600 have a config pin, so CHECOUT_M falls through to -1.
     */
    public int getConfigGpio(){
        if(build_platform.contains(SC66))
            return GPIO.CONFIG_GPIO_SC66.toInt();

        else if(build_platform.contains(SC600))
            return GPIO.CONFIG_GPIO_SC600.toInt();

        else
            return -1;
    }
}
