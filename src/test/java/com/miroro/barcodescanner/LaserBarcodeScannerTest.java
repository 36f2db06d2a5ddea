package com.miroro.barcodescanner;

import android.hardware.GpioManager;

import com.facebook.react.JsCallPlayer;
import com.facebook.react.ReactInstanceManager;
import com.miroro.wrs.faas.StartApp;
import com.privolix.gpiocontrol.Platform;

import devices.SsiScanEngine;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaserBarcodeScannerTest {
    private static final int POWER_PIN = 9; // msm8953's scanner power

    @Test
    public void aPrivolixDevicesLaserScannerIsPoweredTriggeredAndReadsIntoScanned() throws Exception {
        ShadowBuild.setManufacturer("Privolix");
        ShadowBuild.setBoard("msm8953");
        ReflectionHelpers.setStaticField(Platform.class, "build_platform", "msm8953"); // read once a process
        GpioManager gpio = GpioManager.register();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        try (SsiScanEngine engine = SsiScanEngine.serve("/dev/ttyMSM1")) {
            engine.poweredBy(() -> gpio.level(POWER_PIN) == 1);
            StartApp.launch();
            ReactInstanceManager react = StartApp.react();
            assertTrue(JsCallPlayer.printed.contains("event scannerListChanged [\"Camera\",\"TwoDimensionalBarcodeImager\"]"));

            call(react, "setScanner", "[\"TwoDimensionalBarcodeImager\"]");
            assertEquals(1, gpio.level(POWER_PIN));
            engine.present(SsiScanEngine.ITF, "0123456789");
            call(react, "scanWithVolumeButtons", "[{\"action\": 0, \"keyCode\": 25}]");
            assertTrue(StartApp.idleUntil(() -> JsCallPlayer.printed.stream().anyMatch(line -> line.startsWith("event scanned")
                    && line.contains("\"value\":\"0123456789\"") && line.contains("\"type\":\"LABEL-TYPE-ITF\"")), 3000));

            call(react, "disable", "[]");
            assertEquals(0, gpio.level(POWER_PIN));
        }
    }

    private static void call(ReactInstanceManager react, String method, String args) throws Exception {
        JsCallPlayer.call(react, "WMBarcodeScanner", method, new JSONArray(args), StartApp.IDLE);
    }
}
