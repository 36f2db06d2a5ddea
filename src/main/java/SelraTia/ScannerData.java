package SelraTia;

/** A decoded barcode, as SSI_Scanner_Utilities.DecodeData reads it from a decode-data packet. */
public class ScannerData
{
	public String symbology;
	public String barcodeData;
}
