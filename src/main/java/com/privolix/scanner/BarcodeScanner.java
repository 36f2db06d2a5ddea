/*
 * Wraps a serial barcode scanner so callers can connect it, fire its trigger and receive each
 * decoded barcode through a ScannerResponse callback. ConnectScanner picks the serial device from
 * the board name, sets packeted mode and Interleaved 2 of 5, then routes every data event into
 * ProcessData. ProcessData feeds the shared decodedData buffer and, for a complete or unpacketed
 * barcode, plays a beep and hands the buffered text to the listener. ConnectScanner must succeed
 * before any trigger or mode method is called, since those all use barcodeScanner directly.
 */
package com.privolix.scanner;

import SelraTia.GotDataEventListener;
import SelraTia.SSI_Scanner;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class BarcodeScanner {

    SSI_Scanner barcodeScanner;
    ScannerResponse responseListener;
    private DecodedData decodedData;

    private Context context;

    final String SC66 = "sdm660";
    final String SC600 = "msm8953";
    final String CHECOUT_M = "r2_cht_ffd";

    /**
     * Read once when the object is built; only its substring match against SC66 or SC600 decides
     * the serial port.
     */
    final String build_platform = Build.BOARD;

    public BarcodeScanner(ScannerResponse listener){
        responseListener = listener;
        decodedData = new DecodedData();
    }

    public void ConnectScanner(Context mcontext){

        // A second call while connected does nothing, so the port is opened at most once until
        // DisconnectScanner clears the field.
        if(barcodeScanner == null) {

            context = mcontext;

            if(build_platform.contains(SC66)) {
                barcodeScanner = new SSI_Scanner(
                        "/dev/ttyHSL1",
                        SSI_Scanner.RATE._9600,
                        SSI_Scanner.PARITY.NONE,
                        SSI_Scanner.STOPBITS.ONE,
                        false,
                        "",
                        context);
            }

            else if(build_platform.contains(SC600))
            {
                barcodeScanner = new SSI_Scanner(
                        "/dev/ttyMSM1",
                        SSI_Scanner.RATE._9600,
                        SSI_Scanner.PARITY.NONE,
                        SSI_Scanner.STOPBITS.ONE,
                        false,
                        "",
                        context);
            }


            // A board matching neither platform leaves no scanner, so setup and the listener are
            // skipped and the wrapper stays unconnected.
            if(barcodeScanner == null) {
                return;
            }

            // Mode and symbology are set before the listener is attached, so the first decoded
            // data already arrives in packeted form.
            this.ModePacketed();
            this.EnableInterleaved2of5();


            barcodeScanner.setDataEventListener(new GotDataEventListener() {
                @Override
                public void onGotData(SSI_Scanner.DATATYPE dataType, String s, String s1, String s2) {
                    ProcessData(dataType, s, s1, s2);
                }
            });
        }
    }

    public void DisconnectScanner()
    {
        barcodeScanner.Close();
        // Clearing the field lets a later ConnectScanner open the port again.
        barcodeScanner = null;
    }

    public void ReleaseTrigger()
    {
        barcodeScanner.TriggerRelease();
    }

    public void PullTrigger()
    {
        // Clearing first keeps leftover data from an earlier scan out of the next result.
        decodedData.Clear();
        barcodeScanner.Trigger();
    }

    public void TriggerBeep()
    {
        barcodeScanner.TriggerBeep();
    }


    public void ModePacketed()
    {
        barcodeScanner.ModePacketed();
    }

    public void ModeUnPacketed()
    {
        barcodeScanner.ModeUnPacketed();
    }

    public void EnableInterleaved2of5()
    {
        barcodeScanner.EnableInterleaved2of5();
    }

    public void DisableInterleaved2of5()
    {
        barcodeScanner.DisableInterleaved20f5();
    }

    private String convertHexToString(String hexString) {
        StringBuilder asciiString = new StringBuilder();
        StringBuilder decimalString = new StringBuilder();
        try {
            int i = 0;
            while (i < hexString.length() - 1) {

                String data = hexString.substring(i, i + 2);
                int dataInt = Integer.parseInt(data, 16);

                asciiString.append((char) dataInt);
                decimalString.append(dataInt);
                i += 2;
            }
            System.out.println("Decimal : " + decimalString.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return asciiString.toString();
    }

    /**
     * The label passed on is the prefix plus the scanner's label type, so a labelType of "3"
     * becomes "LABEL-TYPE-3".
     */
    private void ProcessData(SSI_Scanner.DATATYPE dataType,String data,String labelType,String aimId) {
        // some data was scanned in - we need to inform the user about it!

        String lable = "LABEL-TYPE-" + labelType;

        Log.d("DataToSend", "ProcessData: " + data);

        switch (dataType)
        {
            // A multipacket piece is only submitted, without a beep or a callback; the listener
            // hears nothing until a final PACKETED_BARCODE_DATA event arrives.
            case PACKETED_BARCODE_DATA_MULTIPACKET:
                decodedData.Submit(data);
                break;
            case PACKETED_BARCODE_DATA:
            {
                MyMediaPlayer.getInstance(context).playSound();

                Log.d("ProcessData", "Packeted Barcode Data");
                decodedData.Submit(data);
                Log.d("DecodedDataString", "ProcessData: " + decodedData.Release());
                responseListener.onReceivingData(decodedData.Release(), lable);
                // Clearing after delivery makes the next packeted barcode start from an empty
                // buffer.
                decodedData.Clear();
            }
               break;
            case UNPACKETED_BARCODE_DATA:
            {
                MyMediaPlayer.getInstance(context).playSound();

                decodedData.Submit(data);
                Log.d("ProcessData", "Un-Packeted Barcode Data");
                // Unlike the packeted case the buffer is not cleared here; it is emptied only by
                // the next PullTrigger.
                responseListener.onReceivingData(decodedData.Release(), lable);
            }
            break;

            // Any other data type is ignored without notifying the listener.
            default:
                break;
        }

    }
}
