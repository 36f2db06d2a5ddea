package com.miroro.barcodescanner;

import android.content.Context;
import android.view.KeyEvent;

import com.privolix.gpiocontrol.Scanner;
import com.privolix.scanner.ScannerResponse;

/**
 * The device's laser scanner (Privolix): the serial scan engine of com.privolix.scanner.BarcodeScanner, powered
 * through the GPIO pins of gpiocontrol's Scanner while it is the current scanner and enabled, triggered by the
 * volume buttons.
 */
public class LaserBarcodeScanner implements BarcodeScanner, ScannerResponse {
    private static final String GS1_GTIN_AI = "01";

    private final Context context;
    private final BarcodeScanReceiver scanReceiver;
    private final Scanner power;
    private final com.privolix.scanner.BarcodeScanner engine;
    private boolean enabled = true;
    private boolean isCurrentScanner;
    private boolean connected;
    private boolean gs1Unprocessed;

    public LaserBarcodeScanner(Context context, BarcodeScanReceiver scanReceiver) {
        this.context = context;
        this.scanReceiver = scanReceiver;
        this.power = new Scanner(context);
        this.engine = new com.privolix.scanner.BarcodeScanner(this);
    }

    @Override
    public BarcodeScannerType getScannerType() {
        return BarcodeScannerType.TwoDimensionalBarcodeImager;
    }

    @Override
    public void enableScanner() {
        enabled = true;
        connect();
    }

    @Override
    public void disableScanner() {
        enabled = false;
        disconnect();
    }

    @Override
    public void setIsCurrentScanner(boolean isCurrentScanner) {
        this.isCurrentScanner = isCurrentScanner;
        if (isCurrentScanner) {
            connect();
        } else {
            disconnect();
        }
    }

    @Override
    public void setGS1BarcodeToUnprocessed(boolean isUnprocessed) {
        gs1Unprocessed = isUnprocessed;
    }

    @Override
    public void scanByVolumeButtons(KeyEvent event) {
        if (!connected || event == null) {
            return;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            engine.PullTrigger();
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            engine.ReleaseTrigger();
        }
    }

    @Override
    public void onReceivingData(String barcode, String labelType) {
        if (!gs1Unprocessed && labelType.contains("RSS") && barcode.startsWith(GS1_GTIN_AI) && barcode.length() >= 16) {
            barcode = barcode.substring(2, 16);
        }
        scanReceiver.barcodeScanReceived(barcode, labelType);
    }

    private synchronized void connect() {
        if (connected || !enabled || !isCurrentScanner) {
            return;
        }
        power.powerOn();
        engine.ConnectScanner(context);
        connected = true;
    }

    private synchronized void disconnect() {
        if (!connected) {
            return;
        }
        engine.DisconnectScanner();
        power.powerOff();
        connected = false;
    }
}
