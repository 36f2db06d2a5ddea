package com.norneno.scannersdk

/** The status of a RhinoScanResult; no scan result names a status yet. */
enum class RhinoScanStatus
