package com.privolix.gpiocontrol;

import android.app.Application;
import android.hardware.GpioManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class GpioChannelTest {
    @Test
    public void scannerPinsPerBoard() {
        GpioManager gpio = GpioManager.register();
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> heard = new ArrayList<>();
        // board: scanner power, trigger and UART/USB pins
        int[][] pins = {{42, 55, 69}, {9, 99, 45}, {388, 394}};
        String[] boards = {"sdm660", "msm8953", "r2_cht_ffd"};
        for (int b = 0; b < boards.length; b++) {
            Platform.build_platform = boards[b];
            Scanner scanner = new Scanner(app, heard::add);
            scanner.powerOn();
            scanner.triggerOn();
            scanner.modeUart();
            for (int pin : pins[b]) assertEquals(boards[b] + " pin " + pin, 1, gpio.level(pin));
            scanner.powerOff();
            assertFalse(scanner.isPowerOn());
        }
        assertEquals(List.of(true, true, true), heard);
        Platform.build_platform = "unknown";
        new Scanner(app, heard::add).powerOn();
        assertEquals(List.of(true, true, true, false), heard);
    }
}
