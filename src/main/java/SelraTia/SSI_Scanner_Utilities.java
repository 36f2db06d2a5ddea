package SelraTia;

import java.nio.charset.StandardCharsets;

public class SSI_Scanner_Utilities
{
	public static byte[] MODE_PACKETED = { 0x07, (byte) 0xC6, 0x04, 0x00, (byte) 0xFF, (byte) 0xEE, 0x01, (byte) 0xFD, 0x41 };
	public static byte[] MODE_UNPACKETED = { 0x07, (byte) 0xC6, 0x04, 0x00, (byte) 0xFF, (byte) 0xEE, 0x00, (byte) 0xFD, 0x42 };
	public static byte[] ENABLE_INTERLEAVED = {0x07, (byte) 0xC6, 0x04, 0x00, (byte) 0xFF, 0x06, 0x01, (byte) 0xFE, 0x29};
	public static byte[] DISABLE_INTERLEAVED = {0x07, (byte) 0xC6, 0x04, 0x00, (byte) 0xFF, 0x06, 0x00, (byte) 0xFE, 0x2A};
	public static byte[] ACK = { 0x04, (byte) 0xD0, 0x04, 0x00, (byte) 0xFF, 0x28 };
	public static byte[] NAK = { 0x04, (byte) 0xD1, 0x04, 0x00, (byte) 0xFF, 0x27 };
	public static byte[] START_SESSION = { 0x04, (byte) 0xE4, 0x04, 0x00, (byte) 0xFF, 0x14 };
	public static byte[] STOP_SESSION = { 0x04, (byte) 0xE5, 0x04, 0x00, (byte) 0xFF, 0x13 };
	public static byte[] FLASH_MODE = { 0x06, (byte) 0xEE, 0x04, 0x00, 0x46, 0x44, (byte) 0xFE, 0x7E };
	public static byte[] RESET_DEFAULTS = { 0x04, (byte) 0xC8, 0x04, 0x00, (byte) 0xFF, 0x30 };
	public static byte[] SCAN_ENABLE = {0x04, (byte) 0xe9, 0x04, 0x00, (byte) 0xff, 0x0f};
	public static byte[] SCAN_DISABLE = {0x04, (byte) 0xea, 0x04, 0x00, (byte) 0xff, 0x0e };
	public static byte[] BEEP = {0x05, (byte) 0xe6, 0x04, 0x00, 0x01, (byte)0xff, 0x10 };
	public static byte[] WAKE = { 0x00 };
	public static byte[] IMAGE_FORMAT_BMP = { 0x08, (byte) 0xc6, 0x04, 0x00, (byte) 0xff, (byte) 0xf0, 0x30, 0x03, (byte) 0xfd, 0x0c};
	public static byte[] IMAGE_FORMAT_JPEG = { 0x08, (byte) 0xc6, 0x04, 0x00, (byte) 0xff, (byte) 0xf0, 0x30, 0x01, (byte) 0xfd, 0x0e};
	public static byte[] IMAGE_FORMAT_TIFF = { 0x08, (byte) 0xc6, 0x04, 0x00, (byte) 0xff, (byte) 0xf0, 0x30, 0x04, (byte) 0xfd, 0x0b};
	public static byte[] REQUEST_REVISION = { 0x04, (byte) 0xa3, 0x04, 0x00, (byte) 0xff, 0x55 };

	public static void DecodeData(byte[] data, ScannerData barcodeResult)
	{
		barcodeResult.symbology = GetSymbology(data[4]);

		byte[] scanmessage = new byte[data.length - 7];

		for (int i = 0; i < data.length - 7; i++)
			scanmessage[i] = data[5 + i];

		try
		{
			barcodeResult.barcodeData = new String(scanmessage, "US-ASCII");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static String GetRevision(byte[] p)
	{
		byte[] revision = new byte[p.length - 8];

		for (int i = 0; i < revision.length; i++)
			revision[i] = p[4 + i];

		return new String(revision, StandardCharsets.US_ASCII);
	}

	public static String GetParamData(byte[] p)
	{
		byte[] strData = new byte[p.length - 7];

		for (int i = 0; i < strData.length; i++)
			strData[i] = p[5 + i];

		return BitConverter.bytesToHex(strData);
	}


	public static byte[] BuildSendParamPacket(String data, byte ack)
	{
		byte[] p = new byte[] { 0, 0 };

		if (data.length() < 2)
			return p;

		if (data.substring(0, 2).equals("0x"))
		{
			String strParam = data;

			strParam = strParam.replace(" ", "");
			strParam = strParam.replace("\n", "");

			p = new byte[strParam.length() / 4 + 5];

			p[0] = Byte.valueOf(String.valueOf(p.length));
			p[1] = (byte) 0xc6;
			p[2] = 0x04;
			p[3] = ack;
			p[4] = (byte) 0xff;

			int c = 5;
			for (int i = 0; i < strParam.length(); i += 1)
			{
				i = strParam.indexOf("x", i) + 1;
				if (i == 0)
					break;

				p[c] = (byte) Integer.parseInt(strParam.substring(i, i + 2), 16);
				c += 1;
			}
		}
		else
		{
			p = new byte[] { 0, 2 };
		}

		byte[] x = new byte[p.length + 2];

		System.arraycopy(p, 0, x, 0, p.length);

		byte[] crc = GetChecksum(p);

		x[p.length + 0] = crc[0];
		x[p.length + 1] = crc[1];

		return x;
	}

	public static byte[] BuildGetParamPacket(String data)
	{
		String strParam = "";

		String s = data;

		s = s.replace(" ", "");

		// keep only the parameter number of each line: one byte, or two/three bytes for the F0..F8 prefixes
		for (int i = 0; i < s.length(); i += 1)
		{
			if (s.substring(i + 2, i + 4).equals("FE") || s.substring(i + 2, i + 3).equals("F") == false)
			{
				strParam += s.substring(i, i + 4);
				i = s.indexOf("\n", i);
			}
			else
			{
				if (s.substring(i + 2, i + 4).equals("F4") || s.substring(i + 2, i + 4).equals("F8"))
				{
					strParam += s.substring(i, i + 12);
					i = s.indexOf("\n", i);
				}
				else
				{
					strParam += s.substring(i, i + 8);
					i = s.indexOf("\n", i);
				}
			}

			if (i < 0)
				break;
		}

		String ss = strParam.toString();

		byte[] p = new byte[ss.length() / 4 + 4];

		p[0] = Byte.valueOf(String.valueOf(p.length));
		p[1] = (byte) 0xc7;
		p[2] = 0x04;
		p[3] = 0x00;

		int c = 4;
		for (int i = 0; i < ss.length(); i += 1)
		{
			i = ss.indexOf("x", i) + 1;
			if (i == 0)
				break;

			p[c] = (byte) Integer.parseInt(ss.substring(i, i + 2), 16);
			c += 1;
		}

        byte[] x = new byte[p.length + 2];

		System.arraycopy(p, 0, x, 0, p.length);

		byte[] crc = GetChecksum(p);

		x[p.length + 0] = crc[0];
		x[p.length + 1] = crc[1];

		return x;
	}

	public static byte[] GetChecksum(byte[] data)
	{
		// 16-bit two's complement of the sum of all bytes
		byte[] sum = new byte[] { 0x00, 0x00 };

		for (int i = 0; i < data.length; i++)
		{
			if (((sum[1] & 0xFF) + (data[i] & 0xFF)) > 0xFF)
				sum[0] += 1;
			sum[1] += data[i];
		}

		byte[] xor = new byte[] { (byte) 0xFF, (byte) 0xFF };

		byte[] crc = new byte[] { (byte) (sum[0] ^ xor[0]), (byte) (sum[1] ^ xor[1]) };

		if (crc[1] == (byte) 0xFF)
		{
			crc[0] += 1;
			crc[1] = 0x00;
		}
		else
		{
			crc[1] += 1;
		}

		return crc;
	}

	public static void CalcCustomPacket(String msgNum, String msgType, String msgData, String msgAckNak, String msgLength)
	{
		String data = msgNum + " " + "0x04" + " " + msgType + " " + msgData;

		data = data.replace(" ", "");

		byte[] p = new byte[data.length() / 4 + 1];

		p[0] = Byte.valueOf(String.valueOf(p.length));

		int c = 1;
		for (int i = 0; i < data.length(); i += 1)
		{
			i = data.indexOf("x", i) + 1;
			if (i == 0)
				break;

			p[c] = (byte) Integer.parseInt(data.substring(i, i + 2), 16);
			c += 1;
		}

		byte[] crc = GetChecksum(p);

		String.valueOf(p.length);

		String s = BitConverter.bytesToHex(crc);

		s = s.replace("-", " 0x");
	}

	public static boolean ValidateChecksum(byte[] data)
	{
		byte[] payload = new byte[data.length - 2];

		System.arraycopy(data, 0, payload, 0, 0 + payload.length);
		byte[] crc = new byte[2];

		System.arraycopy(data, data.length - 2, crc, 0, 2);
		byte[] calccrc = GetChecksum(payload);

		return crc[0] == calccrc[0] && crc[1] == calccrc[1];
	}

	public static String GetParamText(String data)
	{
		String strCode = "FN1 Substitution Values ";

		switch (data)
		{
			case "0x00":
				strCode = "Code39";
				break;
			case "0x01":
				strCode = "UPC-A";
				break;
			case "0x02":
				strCode = "UPC-E";
				break;
			case "0x03":
				strCode = "EAN-13/JAN13";
				break;
			case "0x04":
				strCode = "EAN-8/JAN8";
				break;
			case "0x05":
				strCode = "Discrete2of5";
				break;
			case "0x06":
				strCode = "Interleaved2of5";
				break;
			case "0x07":
				strCode = "Codabar";
				break;
			case "0x08":
				strCode = "Code128";
				break;
			case "0x09":
				strCode = "Code93";
				break;
			case "0x0A":
				strCode = "Code11";
				break;
			case "0x0B":
				strCode = "MSI";
				break;
			case "0x0C":
				strCode = "UPC-E1";
				break;
			case "0x0D":
				strCode = "TriopticCode39";
				break;
			case "0x0E":
				strCode = "UCC/EAN-128";
				break;
			case "0x0F":
				strCode = "PDF";
				break;
			case "0x10":
				strCode = "UPC/EAN/JANSupplementals";
				break;
			case "0x11":
				strCode = "Code39FullASCIIConversion";
				break;
			case "0x12":
				strCode = "LengthforCode39Length1";
				break;
			case "0x13":
				strCode = "LengthforCode39Length2";
				break;
			case "0x14":
				strCode = "LengthforD2of5Length1";
				break;
			case "0x15":
				strCode = "LengthforD2of5Length2";
				break;
			case "0x16":
				strCode = "LengthforI2of5Length1";
				break;
			case "0x17":
				strCode = "LengthforI2of5Length2";
				break;
			case "0x18":
				strCode = "LengthforCodabarLength1";
				break;
			case "0x19":
				strCode = "LengthforCodabarLength2";
				break;
			case "0x1A":
				strCode = "LengthforCode93Length1";
				break;
			case "0x1B":
				strCode = "LengthforCode93Length2";
				break;
			case "0x1C":
				strCode = "LengthforCode11Length1";
				break;
			case "0x1D":
				strCode = "LengthforCode11Length2";
				break;
			case "0x1E":
				strCode = "LengthforMSILength1";
				break;
			case "0x1F":
				strCode = "LengthforMSILength2";
				break;
			case "0x22":
				strCode = "UPCAPreamble";
				break;
			case "0x23":
				strCode = "UPCEPreamble";
				break;
			case "0x24":
				strCode = "UPCE1Preamble";
				break;
			case "0x25":
				strCode = "ConvertUPCEtoA";
				break;
			case "0x26":
				strCode = "ConvertUPCE1toA";
				break;
			case "0x27":
				strCode = "EAN8/JAN8Extend";
				break;
			case "0x28":
				strCode = "TransmitUPC-ACheckDigit";
				break;
			case "0x29":
				strCode = "TransmitUPC-ECheckDigit";
				break;
			case "0x2A":
				strCode = "TransmitUPC-E1CheckDigit";
				break;
			case "0x2B":
				strCode = "TransmitCode39CheckDigit";
				break;
			case "0x2C":
				strCode = "TransmitI2of5CheckDigit";
				break;
			case "0x2D":
				strCode = "Transmit Code ID Character ";
				break;
			case "0x2E":
				strCode = "TransmitMSICheckDigit";
				break;
			case "0x2F":
				strCode = "TransmitCode11CheckDigit";
				break;
			case "0x30":
				strCode = "Code39CheckDigitVerification";
				break;
			case "0x31":
				strCode = "I2of5CheckDigitVerification";
				break;
			case "0x32":
				strCode = "MSICheckDigits";
				break;
			case "0x33":
				strCode = "MSICheckDigitAlgorithm";
				break;
			case "0x34":
				strCode = "Code11CheckDigitVerification";
				break;
			case "0x36":
				strCode = "CLSIEditing";
				break;
			case "0x37":
				strCode = "NOTISEditing";
				break;
			case "0x38":
				strCode = "Beep After Good Decode ";
				break;
			case "0x3C":
				strCode = "Code128Redundancy";
				break;
			case "0x43":
				strCode = "BidirectionalRedundancy";
				break;
			case "0x4D":
				strCode = "SecurityLevel";
				break;
			case "0x4E":
				strCode = "RedundancyLevel";
				break;
			case "0x50":
				strCode = "UPC/EAN/JANSupplementalRedundancy";
				break;
			case "0x52":
				strCode = "ConvertI2of5toEAN13";
				break;
			case "0x53":
				strCode = "BooklandEAN";
				break;
			case "0x54":
				strCode = "ISBT128";
				break;
			case "0x55":
				strCode = "UCCCouponExtendedCode";
				break;
			case "0x56":
				strCode = "ConvertCode39toCode32";
				break;
			case "0x59":
				strCode = "USPost1";
				break;
			case "0x5A":
				strCode = "USPost2";
				break;
			case "0x5B":
				strCode = "UKPost";
				break;
			case "0x5C":
				strCode = "CanadaPost";
				break;
			case "0x5D":
				strCode = "SignatureCapture";
				break;
			case "0x5E":
				strCode = "Transmit  No Read Message ";
				break;
			case "0x5F":
				strCode = "USPostParity";
				break;
			case "0x60":
				strCode = "UKPostParity";
				break;
			case "0x62":
				strCode = "Suffix 1 Value Byte1 ";
				break;
			case "0x63":
				strCode = "Prefix Value Byte 1 ";
				break;
			case "0x64":
				strCode = "Suffix 2 Value Byte1 ";
				break;
			case "0x65":
				strCode = "KeyCategory4";
				break;
			case "0x66":
				strCode = "KeyCategory5";
				break;
			case "0x67":
			case "0x6D":
				break;
			case "0x68":
				strCode = "Suffix 1 Value Byte2 ";
				break;
			case "0x69":
				strCode = "Prefix2 Value Byte 2 ";
				break;
			case "0x6A":
				strCode = "Suffix 2 Value Byte2 ";
				break;
			case "0x6B":
				strCode = "KeyValue4";
				break;
			case "0x6C":
				strCode = "KeyValue5";
				break;
			case "0x6E":
				strCode = "KeyDelay";
				break;
			case "0x6F":
				strCode = "PauseDuration";
				break;
			case "0x71":
				strCode = "BufferCode39";
				break;
			case "0x7B":
				strCode = "EAN128Emulation";
				break;
			case "0x80":
				strCode = "Power Mode ";
				break;
			case "0x87":
				strCode = "Synapse";
				break;
			case "0x88":
				strCode = "Decode Session Timeout ";
				break;
			case "0x89":
				strCode = "Timeout Between Decodes -  Same Symbol ";
				break;
			case "0x8A":
				strCode = "Trigger Modes ";
				break;
			case "0x8C":
				strCode = "BeeperVolume";
				break;
			case "0x90":
				strCode = "Timeout Between Decodes -  Different Symbols ";
				break;
			case "0x91":
				strCode = "Beeper Tone ";
				break;
			case "0x92":
				strCode = "Time Delay to Low Power Mode ";
				break;
			case "0x97":
				strCode = "Check Parity ";
				break;
			case "0x9A":
				strCode = "Host RTS Line State ";
				break;
			case "0x9B":
				strCode = "Host Serial Response Time-out ";
				break;
			case "0x9C":
				strCode = "Baud Rate ";
				break;
			case "0x9D":
				strCode = "Stop Bits ";
				break;
			case "0x9E":
				strCode = "Parity ";
				break;
			case "0x9F":
				strCode = "Software Handshaking ";
				break;
			case "0xCF":
				strCode = "Supp2";
				break;
			case "0xD0":
				strCode = "Supp5";
				break;
			case "0xD1":
				strCode = "Code128Length1";
				break;
			case "0xD2":
				strCode = "Code128Length2";
				break;
			case "0xE3":
				strCode = "MicroPDF";
				break;
			case "0xE7":
				strCode = "Code32Prefix";
				break;
			case "0xEB":
				strCode = "Scan Data Transmission Format ";
				break;
			case "0xEC":
				strCode = "Parameter Scanning ";
				break;
			case "0xEE":
				strCode = "Decode Data Packet Format ";
				break;
			case "0xEF":
				strCode = "Host Character Time-out ";
				break;
			case "0xF0 0x00":
				strCode = "DecodeEvent";
				break;
			case "0xF0 0x02":
				strCode = "Boot Up Event ";
				break;
			case "0xF0 0x03":
				strCode = "Parameter Event ";
				break;
			case "0xF0 0x22":
				strCode = "JapanPost";
				break;
			case "0xF0 0x23":
				strCode = "AusPost";
				break;
			case "0xF0 0x24":
				strCode = "DataMatrix";
				break;
			case "0xF0 0x26":
				strCode = "Maxicode";
				break;
			case "0xF0 0x29":
				strCode = "Decoding Autoexposure ";
				break;
			case "0xF0 0x2A":
				strCode = "Decoding Illumination ";
				break;
			case "0xF0 0x2B":
				strCode = "JPEG Image Options ";
				break;
			case "0xF0 0x2C":
				strCode = "Snapshot Aiming Pattern ";
				break;
			case "0xF0 0x2D":
				strCode = "Image Cropping ";
				break;
			case "0xF0 0x2E":
				strCode = "Image Resolution ";
				break;
			case "0xF0 0x2F":
				strCode = "Bits per Pixel (BPP) ";
				break;
			case "0xF0 0x30":
				strCode = "Image File Format Selection ";
				break;
			case "0xF0 0x31":
				strCode = "JPEG Quality Value ";
				break;
			case "0xF0 0x32":
				strCode = "Decode Aiming Pattern ";
				break;
			case "0xF0 0x39":
				strCode = "Signature Capture Image File Format Selection ";
				break;
			case "0xF0 0x3A":
				strCode = "Signature Capture Bits per Pixel (BPP) ";
				break;
			case "0xF0 0x3B":
				strCode = "Crop to Pixel Addresses - Top ";
				break;
			case "0xF0 0x3C":
				strCode = "Crop to Pixel Addresses - Left ";
				break;
			case "0xF0 0x3D":
				strCode = "Crop to Pixel Addresses - Bottom ";
				break;
			case "0xF0 0x3E":
				strCode = "Crop to Pixel Addresses - Right ";
				break;
			case "0xF0 0x43":
				strCode = "Snapshot Mode Timeout ";
				break;
			case "0xF0 0x44":
				strCode = "Video View Finder ";
				break;
			case "0xF0 0x48":
				strCode = "Target Video Frame Size ";
				break;
			case "0xF0 0x49":
				strCode = "Video View Finder Image Size ";
				break;
			case "0xF0 0x4E":
				strCode = "Multipacket Option  ";
				break;
			case "0xF0 0x4F":
				strCode = "Interpacket Delay ";
				break;
			case "0xF0 0x52":
				strCode = "GS1DataBar14";
				break;
			case "0xF0 0x53":
				strCode = "GS1DataBarLimited";
				break;
			case "0xF0 0x54":
				strCode = "GS1DataBarExpanded";
				break;
			case "0xF0 0x68":
				strCode = "Image Capture Autoexposure ";
				break;
			case "0xF0 0x69":
				strCode = "Image Capture Illumination ";
				break;
			case "0xF0 0x6E":
				strCode = "Signature Capture Width ";
				break;
			case "0xF0 0x6F":
				strCode = "Signature Capture Height ";
				break;
			case "0xF0 0x86":
				strCode = "Image Brightness (Target White) ";
				break;
			case "0xF0 0x88":
				strCode = "ADFRules";
				break;
			case "0xF0 0x8D":
				strCode = "ConvertGS1DataBarToUPCEAN";
				break;
			case "0xF0 0x92":
				strCode = "Picklist Mode ";
				break;
			case "0xF0 0x98":
				strCode = "Chinese2of5";
				break;
			case "0xF0 0x9B":
				strCode = "Video Resolution ";
				break;
			case "0xF0 0xA5":
				strCode = "Signature Capture JPEG Quality ";
				break;
			case "0xF0 0xAD":
				strCode = "LED Illumination ";
				break;
			case "0xF1 0x02":
				strCode = "Fuzzy 1D Processing ";
				break;
			case "0xF1 0x15":
				strCode = "ModelNumber";
				break;
			case "0xF1 0x16":
				strCode = "SerialNumber";
				break;
			case "0xF1 0x17":
				strCode = "DateofManufacture";
				break;
			case "0xF1 0x18":
				strCode = "LastServiceDate";
				break;
			case "0xF1 0x1D":
				strCode = "BluetoothAddress";
				break;
			case "0xF1 0x23":
				strCode = "OCRTemplate1";
				break;
			case "0xF1 0x25":
				strCode = "BluetoothAuthentication";
				break;
			case "0xF1 0x26":
				strCode = "BluetoothEncryption";
				break;
			case "0xF1 0x28":
				strCode = "BluetoothPincode";
				break;
			case "0xF1 0x2A":
				strCode = "OCRSecurityLevel";
				break;
			case "0xF1 0x2E":
				strCode = "BluetoothReconnectAttempts";
				break;
			case "0xF1 0x2F":
				strCode = "BluetoothBeepOnReconnectAttempt";
				break;
			case "0xF1 0x31":
				strCode = "JPEG Size Value  ";
				break;
			case "0xF1 0x34":
				strCode = "Image Enhancement ";
				break;
			case "0xF1 0x38":
				strCode = "Fixed Gain ";
				break;
			case "0xF1 0x52":
				strCode = "IDC Operating Mode ";
				break;
			case "0xF1 0x53":
				strCode = "IDC Aspect ";
				break;
			case "0xF1 0x54":
				strCode = "IDC X Coordinate ";
				break;
			case "0xF1 0x55":
				strCode = "IDC Y Coordinate ";
				break;
			case "0xF1 0x56":
				strCode = "IDC Width ";
				break;
			case "0xF1 0x57":
				strCode = "IDC Height ";
				break;
			case "0xF1 0x59":
				strCode = "IDC File Format Selector ";
				break;
			case "0xF1 0x5A":
				strCode = "IDC Bits Per Pixel ";
				break;
			case "0xF1 0x5B":
				strCode = "IDC JPEG Quality ";
				break;
			case "0xF1 0x5C":
				strCode = "BluetoothHIDAutoReconnect";
				break;
			case "0xF1 0x5F":
				strCode = "BluetoothFriendlyName";
				break;
			case "0xF1 0x60":
				strCode = "BluetoothPincodeType";
				break;
			case "0xF1 0x61":
				strCode = "Presentation Mode Field of View ";
				break;
			case "0xF1 0x62":
				strCode = "BluetoothInquiryMode";
				break;
			case "0xF1 0x66":
				strCode = "DateofFirstProgramming";
				break;
			case "0xF1 0x68":
				strCode = "ConfigurationFilename";
				break;
			case "0xF1 0x70":
				strCode = "Mirrored Image ";
				break;
			case "0xF1 0x71":
				strCode = "User Parameter Pass Through ";
				break;
			case "0xF1 0x74":
				strCode = "Beeper Duration ";
				break;
			case "0xF1 0x85":
				strCode = "DLParseMode";
				break;
			case "0xF1 0x86":
				strCode = "DLParseBuffer";
				break;
			case "0xF1 0x87":
				strCode = "SnapshotByMotion";
				break;
			case "0xF1 0x88":
				strCode = "ContinuousSnapshot";
				break;
			case "0xF1 0x89":
				strCode = "Continuous Bar Code Read ";
				break;
			case "0xF1 0x8B":
				strCode = "IDC Zoom Limit ";
				break;
			case "0xF1 0x8C":
				strCode = "IDC Maximum Rotation ";
				break;
			case "0xF1 0x8E":
				strCode = "IDC Captured Image Brighten ";
				break;
			case "0xF1 0x8F":
				strCode = "IDC Symbology ";
				break;
			case "0xF1 0x90":
				strCode = "IDC Minimum Text length ";
				break;
			case "0xF1 0x91":
				strCode = "IDC Maximum Text length ";
				break;
			case "0xF1 0x92":
				strCode = "IDC Captured Image Sharpen ";
				break;
			case "0xF1 0x98":
				strCode = "Image Edge Sharpening ";
				break;
			case "0xF1 0x99":
				strCode = "Image Rotation ";
				break;
			case "0xF1 0x9A":
				strCode = "Image Contrast Enhancement ";
				break;
			case "0xF1 0x9B":
				strCode = "VideoSubsample";
				break;
			case "0xF1 0x9C":
				strCode = "Aim Brightness";
				break;
			case "0xF1 0x9D":
				strCode = "Illumination Brightness ";
				break;
			case "0xF1 0xA2":
				strCode = "Frame Rate ";
				break;
			case "0xF1 0xA8":
				strCode = "OCRAEnable";
				break;
			case "0xF1 0xA9":
				strCode = "OCRBEnable";
				break;
			case "0xF1 0xAA":
				strCode = "MICRE13BEnable";
				break;
			case "0xF1 0xAB":
				strCode = "USCurrencyEnable";
				break;
			case "0xF1 0xAC":
				strCode = "OCRAVariant";
				break;
			case "0xF1 0xAD":
				strCode = "OCRBVariant";
				break;
			case "0xF1 0xAE":
				strCode = "OCRSubset";
				break;
			case "0xF1 0xAF":
				strCode = "OCROrientation";
				break;
			case "0xF1 0xB0":
				strCode = "OCRCheckDigitMod";
				break;
			case "0xF1 0xB1":
				strCode = "OCRMinChar";
				break;
			case "0xF1 0xB2":
				strCode = "OCRMaxChar";
				break;
			case "0xF1 0xB3":
				strCode = "OCRLines";
				break;
			case "0xF1 0xB4":
				strCode = "Validate Concatenated Parameter Bar Codes ";
				break;
			case "0xF1 0xB5":
				strCode = "Image File Meta Data ";
				break;
			case "0xF1 0xB6":
				strCode = "OCRCheckDigitValid";
				break;
			case "0xF1 0xB7":
				strCode = "OCRQuietZone";
				break;
			case "0xF1 0xB8":
				strCode = "OCRBWLevel";
				break;
			case "0xF1 0xB9":
				strCode = "OCRDespeckle";
				break;
			case "0xF1 0xBA":
				strCode = "OCRThicken";
				break;
			case "0xF1 0xBB":
				strCode = "OCRLowPassFilter";
				break;
			case "0xF1 0xBC":
				strCode = "OCRCheckDigitMulti";
				break;
			case "0xF1 0xBD":
				strCode = "OCRBrightIllum";
				break;
			case "0xF1 0xBE":
				strCode = "OCRFinderEnable";
				break;
			case "0xF1 0xC3":
				strCode = "OCRFinderExternal";
				break;
			case "0xF1 0xCC":
				strCode = "Mobile Phone/Display Mode ";
				break;
			case "0xF1 0xCF":
				strCode = "PDF Prioritization ";
				break;
			case "0xF1 0xD0":
				strCode = "PDF Prioritization Timeout ";
				break;
			case "0xF1 0xD1":
				strCode = "Suppress Power-up Beeps ";
				break;
			case "0xF1 0xD3":
				strCode = "Unique Bar Code Reporting ";
				break;
			case "0xF1 0xD7":
				strCode = "IDC Find Box Outline ";
				break;
			case "0xF1 0xE8":
				strCode = "Decode LED Behavior ";
				break;
			case "0xF2 0x22":
				strCode = "Lock Parameter Scanning ";
				break;
			case "0xF2 0x23":
				strCode = "Unlock Parameter Scanning ";
				break;
			case "0xF2 0x2A":
				strCode = "Low Light Motion Detection Assist ";
				break;
			case "0xF2 0x3D":
				strCode = "IDC Border Type ";
				break;
			case "0xF2 0x3E":
				strCode = "IDC Delay Time ";
				break;
			case "0xF2 0x5B":
				strCode = "Visual Decode Indicator - Blinks ";
				break;
			case "0xF2 0x5C":
				strCode = "Visual Decode Indicator - Blink Duration ";
				break;
			case "0xF4 0xD0":
				strCode = "Analog Gain ";
				break;
			case "0xF4 0xD1":
				strCode = "Digital Gain (SE4750 Only) ";
				break;
			case "0xF4 0xF1 0x37":
				strCode = "Exposure Time ";
				break;
			default:
				strCode = "";
				break;
		}

	return strCode;
	}

	public static String GetSymbology(byte b)
	{
		switch (b)
		{
			case 0x08:
				return "UPC-A";
			case 0x09:
				return "UPC-E";
			case 0x0a:
				return "EAN-8";
			case 0x0b:
				return "EAN-13";
			case 0x10:
				return "UPC-E1";
			case 0x30:
				return "RSS-14";
			case 0x31:
				return "RSS Limited";
			case 0x32:
				return "RSS Expanded";
			case 0x48:
				return "UPC-A + 2";
			case 0x49:
				return "UPC-E + 2";
			case 0x4a:
				return "EAN-8 + 2";
			case 0x4b:
				return "EAN-13 + 2";
			case 0x50:
				return "UPC-E1 + 2";
			case (byte) 0x88:
				return "UPC-A + 5";
			case (byte) 0x89:
				return "UPC-E + 5";
			case (byte) 0x8a:
				return "EAN-8 + 5";
			case (byte) 0x8b:
				return "EAN-13 + 5";
			case (byte) 0x90:
				return "UPC-E1 + 5";
			case 0x04:
				return "Discrete 2 of 5";
			case 0x02:
				return "Codabar";
			case 0x03:
				return "Code 128";
			case 0x15:
				return "Trioptic";
			case 0x06:
				return "ITF";
			case 0x07:
				return "Code 93";
			case 0x01:
				return "Code 39";
			case 0x13:
				return "Code 39 Full ASCII";
			case 0x05:
				return "IATA";
			case 0x19:
				return "ISBT-128";
			case (byte) 0x99:
				return "MultiPacket";
			case 0x0f:
				return "EAN-128";
			case 0x0e:
				return "MSI";
			case 0x16:
				return "Bookland";
			case 0x20:
				return "Code 32";
			case 0x17:
				return "Coupon Code";
			case 0x1b:
				return "Data Matrix";
			case 0x21:
				return "ISBT Concatenated";
			case 0x1f:
				return "Planet (US)";
			case 0x1e:
				return "Postnet (US)";
			case 0x22:
				return "Japan Postal";
			case 0x23:
				return "Postal Australia";
			case 0x24:
				return "Dutch Postal";
			case 0x25:
				return "Maxicode";
			case 0x26:
				return "Postbar";
			case 0x27:
				return "UK Postal";
			case 0x11:
				return "PDF-417";
			case 0x0c:
				return "Code 11";
			case 0x28:
				return "Macro PDF";
			case (byte) 0x9a:
				return "Macro Micro PDF";
			case 0x1c:
				return "QR Code";
			case 0x1a:
				return "Micro PDF";
			case 0x37:
				return "Scanlet Webcode";
			case 0x38:
				return "Cue CAT Code";
			case 0x51:
				return "Composite (CC-A + EAN-128)";
			case 0x52:
				return "Composite (CC-A + EAN-13)";
			case 0x53:
				return "Composite (CC-A + EAN-8)";
			case 0x54:
				return "Composite (CC-A + RSS Expanded)";
			case 0x55:
				return "Composite (CC-A + RSS Limited)";
			case 0x56:
				return "Composite (CC-A + RSS-14)";
			case 0x57:
				return "Composite (CC-A + UPC-A)";
			case 0x58:
				return "Composite (CC-A + UPC-E)";
			case 0x59:
				return "Composite (CC-C + EAN-128)";
			case 0x5a:
				return "TLC-39";
			case 0x61:
				return "Composite (CC-B + EAN-128)";
			case 0x62:
				return "Composite (CC-B + EAN-13)";
			case 0x63:
				return "Composite (CC-B + EAN-8)";
			case 0x64:
				return "Composite (CC-B + RSS Expanded)";
			case 0x65:
				return "Composite (CC-B + RSS Limited)";
			case 0x66:
				return "Composite (CC-B + RSS-14)";
			case 0x67:
				return "Composite (CC-B + UPC-A)";
			case 0x68:
				return "Composite (CC-B + UPC-E)";
			default:
				return "Unknown symbol";
		}
	}
	}
