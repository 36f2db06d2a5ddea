/*
 * Drives GPIO pins through the android.hardware.GpioManager system service, which is reached
 * entirely by reflection, so nothing here refers to that class at compile time. Each call gets the
 * service with getSystemService("gpio"), creates a pin object with createGpio(gpio, mode), uses it
 * once and then releases it, so no pin handle is kept between calls.
 */
package com.privolix.gpiocontrol;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class GpioChannel {

    /**
     * Writes state to the pin. getMethod matches parameter types exactly, so the setValue and
     * releaseGpio lookups use the runtime class of the object createGpio returned. Any exception
     * is printed and swallowed, so callers get no sign of failure.
     */
    static void action(Context context, int state, int mode, int gpio){
        try {
            Class<?> gpioManagerClass = Class.forName("android.hardware.GpioManager");
            Object gpioManageInstance = gpioManagerClass.cast(
                    context.getSystemService("gpio"));

            Method[] method = gpioManageInstance.getClass().getMethods();

            // Create GPIO Instances
            Object profect_gpio = gpioManageInstance.getClass().getMethod("createGpio", Integer.TYPE, Integer.TYPE).
                    invoke(gpioManageInstance, gpio, mode);
            // Set GPIO values
            gpioManageInstance.getClass().getMethod("setValue", profect_gpio.getClass(), Integer.TYPE).
                    invoke(gpioManageInstance, profect_gpio, state);
            // Release GPIO Pins
            gpioManageInstance.getClass().getMethod("releaseGpio", profect_gpio.getClass()).
                    invoke(gpioManageInstance, profect_gpio);
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * Reads the pin the same way, after creating it with the given mode. Returns -1 if one of the
     * four caught exceptions occurs before the read, but if only releaseGpio fails, the value
     * already read is still returned. Other exceptions reach the caller, such as a
     * NullPointerException when the service is absent.
     */
    static int getValue(Context context, int mode, int gpio){
        int val = -1;

        try{
            Class<?> gpioManagerClass = Class.forName("android.hardware.GpioManager");
            Object gpioManageInstance = gpioManagerClass.cast(
                    context.getSystemService("gpio"));

            Object profect_gpio = gpioManageInstance.getClass().getMethod("createGpio", Integer.TYPE, Integer.TYPE).
                    invoke(gpioManageInstance, gpio, mode);

            val = (int) gpioManageInstance.getClass().getMethod("getValue", profect_gpio.getClass()).
                    invoke(gpioManageInstance, profect_gpio);

            gpioManageInstance.getClass().getMethod("releaseGpio", profect_gpio.getClass()).
                    invoke(gpioManageInstance, profect_gpio);


            return val;
        }catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e){
            e.printStackTrace();
        }

        return val; // -1 Means Not Assigned
    }
}
