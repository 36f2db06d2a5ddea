/*
 * Scan result holder; status starts null, while data and type start empty.
 */
package com.norneno.scannersdk

class RhinoScanResult {
    @JvmField var status: RhinoScanStatus? = null
    @JvmField var data: String = ""
    @JvmField var type: String =""
}
