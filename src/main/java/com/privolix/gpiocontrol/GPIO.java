/*
 * Maps each constant to the integer the other classes pass to GpioChannel: a value to write, a pin
 * mode, or a GPIO number that Platform picks per board.
 */
package com.privolix.gpiocontrol;

public enum GPIO {
    POWER_ON,
    POWER_OFF,
    TRIGGER_ON,
    TRIGGER_OFF,
    MODEOUTPUT,
    MODEINPUT,
    PAYMENT_GPIO_M,
    SCANNER_GPIO_M,
    PAYMENT_GPIO_SC66,
    TRIGGER_GPIO_SC66,
    TRIGGER_GPIO_SC600,
    CONFIG_GPIO_SC66,
    CONFIG_GPIO_SC600,
    MODE_UART,
    MODE_USB,
    SCANNER_SC66,
    SCANNER_SC600,
    TRIGGER_M;

    /**
     * POWER_ON, TRIGGER_ON, MODE_UART and MODEINPUT all give 1. POWER_OFF, TRIGGER_OFF, MODEOUTPUT
     * and MODE_USB have no case, so they fall to default and give 0.
     */
    public int toInt() {
        switch (this) {
            case POWER_ON:
            case MODEINPUT:
            case MODE_UART:
            case TRIGGER_ON:
                return 1;
            case SCANNER_GPIO_M:
                return 388;
            case PAYMENT_GPIO_M:
                return 345;
            case PAYMENT_GPIO_SC66:
                return 14;
            case TRIGGER_GPIO_SC66:
                return 55;
            case TRIGGER_GPIO_SC600:
                return 99;
            case CONFIG_GPIO_SC66:
                return 69;
            case CONFIG_GPIO_SC600:
                return 45;
            case SCANNER_SC66:
                return 42;
            case SCANNER_SC600:
                return 9;
            case TRIGGER_M:
                return 394;
            default:
                return 0;
        }
    }
}
