/*
 * Switches the payment power line, the board's payment GPIO from Platform, by writing 1 or 0 in
 * output mode, and reads that line back.
 */
package com.privolix.gpiocontrol;

import android.content.Context;
import android.util.Log;

public class PaymentTerminal extends Platform{

    private Context mContext;

    public PaymentTerminal(Context context) {
        mContext = context;
    }

    public void powerOn(){
        GpioChannel.action(mContext, GPIO.POWER_ON.toInt(),
                GPIO.MODEOUTPUT.toInt(), getPaymentGpio());

        Log.d("=== GPIO:", String.valueOf(getPaymentGpio()));
    }

    public void powerOff(){
        GpioChannel.action(mContext, GPIO.POWER_OFF.toInt(),
                GPIO.MODEOUTPUT.toInt(), getPaymentGpio());
    }

    /**
     * True only when the read gives 1, so a failed read, which returns -1, counts as off.
     */
    public boolean isPowerOn(){
        return GpioChannel.getValue(mContext, GPIO.MODEOUTPUT.toInt(),
                getPaymentGpio()) == 1;
    }
}
