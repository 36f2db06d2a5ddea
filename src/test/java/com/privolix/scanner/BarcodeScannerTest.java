package com.privolix.scanner;

import android.app.Application;
import android.hardware.GpioManager;

import com.miroro.wrs.faas.StartApp;
import com.privolix.gpiocontrol.Platform;
import com.privolix.gpiocontrol.Scanner;

import devices.SsiScanEngine;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {
    @Test
    public void scansOnTheBoardsPortWithPowerBeepAndInterleaved2of5() throws Exception {
        StartApp.startProcess();
        ShadowBuild.setBoard("sdm660");
        ReflectionHelpers.setStaticField(Platform.class, "build_platform", "sdm660"); // read once a process
        GpioManager gpio = GpioManager.register();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Application app = RuntimeEnvironment.getApplication();
        List<String> scans = new CopyOnWriteArrayList<>();
        Scanner power = new Scanner(app);
        try (SsiScanEngine engine = SsiScanEngine.serve("/dev/ttyHSL1")) {
            engine.poweredBy(() -> gpio.level(42) == 1);
            power.powerOn();
            assertEquals(1, gpio.level(42));
            BarcodeScanner scanner = new BarcodeScanner((barcode, label) -> scans.add(label + " " + barcode));
            scanner.ConnectScanner(app);
            assertEquals(1, engine.param(0xEE));
            engine.present(SsiScanEngine.ITF, "0123456789");
            scanner.PullTrigger();
            assertTrue(StartApp.idleUntil(() -> scans.size() == 1, 3000));
            assertEquals("LABEL-TYPE-ITF 0123456789", scans.get(0));
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(MyMediaPlayer.getInstance(app).mp).getState());
            assertArrayEquals(Beep.beep, Files.readAllBytes(new File(app.getFilesDir(), "beep").toPath()));

            scanner.DisableInterleaved2of5();
            scanner.PullTrigger();
            assertFalse(StartApp.idleUntil(() -> scans.size() == 2, 500));
            scanner.EnableInterleaved2of5();
            scanner.PullTrigger();
            assertTrue(StartApp.idleUntil(() -> scans.size() == 2, 3000));

            scanner.DisconnectScanner();
            power.powerOff();
            assertEquals(0, gpio.level(42));
        }
    }
}
