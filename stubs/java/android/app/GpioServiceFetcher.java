// Part of the vendor GPIO service stand-in (android.hardware.GpioManager): the fetcher through which the vendor's
// framework registers the "gpio" system service in SystemServiceRegistry, one instance for every context.
package android.app;

import android.hardware.GpioManager;

public final class GpioServiceFetcher {
    private GpioServiceFetcher() {
    }

    /** A StaticServiceFetcher of gpio (an anonymous one, as the framework's own are). */
    public static Object of(GpioManager gpio) {
        return new SystemServiceRegistry.StaticServiceFetcher<GpioManager>() {
            @Override
            public GpioManager createService() {
                return gpio;
            }
        };
    }
}
