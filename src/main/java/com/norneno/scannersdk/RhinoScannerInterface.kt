/*
 * Callback contract: implementers receive scan key events and finished scan results.
 */
package com.norneno.scannersdk

import android.view.KeyEvent

interface RhinoScannerInterface {
    fun onScanKeyEvent(scanKeyEvent: KeyEvent)
    fun onScanResult(scanResult: RhinoScanResult)
}
