package SelraTia;

public final class BitConverter
{
	private BitConverter()
	{
	}

	/** The bytes as upper-case hex pairs joined by '-', e.g. "07-C6-04". */
	public static String bytesToHex(byte[] bytes)
	{
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes)
		{
			if (hex.length() > 0) hex.append('-');
			hex.append(String.format("%02X", b & 0xFF));
		}
		return hex.toString();
	}
}
