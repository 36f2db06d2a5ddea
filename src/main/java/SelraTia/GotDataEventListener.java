package SelraTia;

/** Hears the data that the scanner engine sends: each decode-data packet, or unpacketed data. */
public interface GotDataEventListener
{
	void onGotData(SSI_Scanner.DATATYPE dataType, String data, String labelType, String aimId);
}
