// Stand-in for the vendor GPIO system service of Privolix devices ("gpio", android.hardware.GpioManager), which the
// device's firmware registers and com.privolix.gpiocontrol.GpioChannel drives by reflection: createGpio(pin, mode),
// setValue, getValue, releaseGpio. It keeps each pin's level, as the board does; register() makes a new one the
// "gpio" service of every context, as the firmware's framework does at boot.
package android.hardware;

import android.app.GpioServiceFetcher;
import android.app.SystemServiceRegistry;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GpioManager {
    public static final String SERVICE = "gpio";

    /** A pin opened by createGpio. */
    public static final class Gpio {
        final int pin;

        Gpio(int pin) {
            this.pin = pin;
        }
    }

    private final Map<Integer, Integer> levels = new ConcurrentHashMap<>();

    public Gpio createGpio(int pin, int mode) {
        if (pin < 0) throw new IllegalArgumentException("no GPIO " + pin + " on this board");
        return new Gpio(pin);
    }

    public void setValue(Gpio gpio, int value) {
        levels.put(gpio.pin, value);
    }

    public int getValue(Gpio gpio) {
        return level(gpio.pin);
    }

    public void releaseGpio(Gpio gpio) {
    }

    /** A pin's level, as a probe on the board reads it (0 until set). */
    public int level(int pin) {
        return levels.getOrDefault(pin, 0);
    }

    /** Registers a new GpioManager as the system service "gpio" (SystemServiceRegistry's table of services). */
    public static GpioManager register() {
        GpioManager gpio = new GpioManager();
        try {
            Method register = SystemServiceRegistry.class.getDeclaredMethod("registerService", String.class, Class.class,
                    Class.forName("android.app.SystemServiceRegistry$ServiceFetcher"));
            register.setAccessible(true);
            register.invoke(null, SERVICE, GpioManager.class, GpioServiceFetcher.of(gpio));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't register the " + SERVICE + " service", e);
        }
        return gpio;
    }
}
