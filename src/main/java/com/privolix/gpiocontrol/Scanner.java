/*
 * Controls the scanner through three Platform pins: power, trigger, and the config pin that
 * selects UART or USB mode. Each method writes or reads once through GpioChannel. Only powerOn,
 * and only when a listener is set, reads power back and reports the result.
 */
package com.privolix.gpiocontrol;

import android.content.Context;
import android.util.Log;

public class Scanner extends Platform{

    private Context mContext;

    PowerResponse responseListener = null;

    public Scanner(Context context) {
        mContext = context;
    }

    public Scanner(Context context, PowerResponse listener) {
        mContext = context;
        responseListener = listener;
    }

    /**
     * Waits 200 ms after the write before reading the pin back. An interrupt only ends the wait
     * early, and the readback still runs.
     */
    public void powerOn(){
        GpioChannel.action(mContext, GPIO.POWER_ON.toInt(),
                GPIO.MODEOUTPUT.toInt(), getScannerGpio());

            try {
                Thread.sleep(200);
            }catch (InterruptedException ie){
                ie.printStackTrace();
            }

        if(responseListener != null){
            if(isPowerOn()){
                responseListener.isScannerOn(true);
                Log.d("==== ", "Power Turned On");
            }
            else{
                responseListener.isScannerOn(false);
                Log.d("====", "Power Is Off");
            }
        }
    }

    public void powerOff(){
        GpioChannel.action(mContext, GPIO.POWER_OFF.toInt(),
                GPIO.MODEOUTPUT.toInt(), getScannerGpio());
    }

    public void triggerOn(){
        GpioChannel.action(mContext, GPIO.TRIGGER_ON.toInt(),
                GPIO.MODEOUTPUT.toInt(), getTriggerGpio());
    }

    public void triggerOff(){
        GpioChannel.action(mContext, GPIO.TRIGGER_OFF.toInt(),
                GPIO.MODEOUTPUT.toInt(), getTriggerGpio());
    }

    public boolean isPowerOn(){
        return GpioChannel.getValue(mContext, GPIO.MODEOUTPUT.toInt(),
                getScannerGpio()) == 1;
    }

    /**
     * modeUart writes 1 and modeUsb writes 0 to the config pin, whose number is -1 on a CHECOUT_M
     * board.
     */
    public void modeUart(){
        GpioChannel.action(mContext, GPIO.MODE_UART.toInt(), GPIO.MODEOUTPUT.toInt(),
                getConfigGpio());
    }

    public void modeUsb(){
        GpioChannel.action(mContext, GPIO.MODE_USB.toInt(), GPIO.MODEOUTPUT.toInt(),
                getConfigGpio());
    }
}
