package SelraTia;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A scanner engine that speaks SSI (Simple Serial Interface) on a serial port: sends the commands that
 * SSI_Scanner_Utilities holds and waits for the engine's ACK, resending a command on a NAK that asks for it; checks
 * the checksum of each packet the engine sends, NAKs a bad one (the engine sends it again) and ACKs the others; hands
 * the decode data (packeted, in several packets, or unpacketed) to the listener on the context's main thread.
 */
public class SSI_Scanner
{
	private static final String TAG = "SSI_Scanner";
	private static final int CMD_ACK = 0xD0;
	private static final int CMD_NAK = 0xD1;
	private static final int DECODE_DATA = 0xF3;
	private static final int NAK_RESEND = 0x01;
	private static final int STATUS_RETRANSMIT = 0x01;
	private static final int STATUS_CONTINUATION = 0x02;
	private static final int SOURCE_DECODER = 0x00;
	private static final int TRIES = 3;
	private static final long ANSWER_TIMEOUT_MS = 2000;
	/** Unpacketed data has no frame: it ends where the line goes quiet. */
	private static final long QUIET_MS = 50;

	public enum RATE
	{
		_9600("9600");

		final String baud;

		RATE(String baud)
		{
			this.baud = baud;
		}
	}

	public enum PARITY
	{
		NONE("-parenb");

		final String flag;

		PARITY(String flag)
		{
			this.flag = flag;
		}
	}

	public enum STOPBITS
	{
		ONE("-cstopb");

		final String flag;

		STOPBITS(String flag)
		{
			this.flag = flag;
		}
	}

	public enum DATATYPE
	{
		PACKETED_BARCODE_DATA,
		PACKETED_BARCODE_DATA_MULTIPACKET,
		UNPACKETED_BARCODE_DATA
	}

	private final String name;
	private final Handler mainThread;
	private final BlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
	private FileInputStream input;
	private FileOutputStream output;
	private Thread reader;
	private volatile boolean open;
	private volatile boolean packeted = true;
	private boolean multipacket;
	private GotDataEventListener listener;

	/** Opens the port (rate, 8 data bits, parity, stop bits, raw), with or without RTS/CTS flow control; tag names it in the log. */
	public SSI_Scanner(String port, RATE rate, PARITY parity, STOPBITS stopBits, boolean flowControl, String tag, Context context)
	{
		name = tag.isEmpty() ? port : tag;
		mainThread = new Handler(context.getMainLooper());
		try
		{
			Process stty = new ProcessBuilder("stty", "-F", port, rate.baud, "cs8", parity.flag, stopBits.flag,
					flowControl ? "crtscts" : "-crtscts", "raw", "-echo").redirectErrorStream(true).start();
			if (stty.waitFor() != 0) Log.w(TAG, "stty " + port + " exited with " + stty.exitValue());
			input = new FileInputStream(port);
			output = new FileOutputStream(port);
		}
		catch (IOException | InterruptedException e)
		{
			Log.e(TAG, "can't open " + port, e);
			return;
		}
		open = true;
		reader = new Thread(this::read, TAG + " " + name);
		reader.setDaemon(true);
		reader.start();
	}

	public void setDataEventListener(GotDataEventListener listener)
	{
		this.listener = listener;
	}

	public void Close()
	{
		open = false;
		try
		{
			if (reader != null) reader.join(1000);
			if (input != null) input.close();
			if (output != null) output.close();
		}
		catch (IOException | InterruptedException e)
		{
			Log.w(TAG, "closing " + name, e);
		}
	}

	public void Trigger()
	{
		command(SSI_Scanner_Utilities.START_SESSION);
	}

	public void TriggerRelease()
	{
		command(SSI_Scanner_Utilities.STOP_SESSION);
	}

	public void TriggerBeep()
	{
		command(SSI_Scanner_Utilities.BEEP);
	}

	public void ModePacketed()
	{
		if (command(SSI_Scanner_Utilities.MODE_PACKETED)) packeted = true;
	}

	public void ModeUnPacketed()
	{
		if (command(SSI_Scanner_Utilities.MODE_UNPACKETED)) packeted = false;
	}

	public void EnableInterleaved2of5()
	{
		command(SSI_Scanner_Utilities.ENABLE_INTERLEAVED);
	}

	public void DisableInterleaved20f5()
	{
		command(SSI_Scanner_Utilities.DISABLE_INTERLEAVED);
	}

	/** Sends a command and waits for its answer: true on ACK; a NAK that asks for it gets the command again. */
	private synchronized boolean command(byte[] packet)
	{
		if (!open)
		{
			Log.w(TAG, name + " is not open");
			return false;
		}
		answers.clear();
		for (int i = 0; i < TRIES; i++)
		{
			write(packet);
			byte[] answer;
			try
			{
				answer = answers.poll(ANSWER_TIMEOUT_MS, TimeUnit.MILLISECONDS);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return false;
			}
			if (answer == null)
			{
				Log.w(TAG, "no answer to " + BitConverter.bytesToHex(packet));
				return false;
			}
			if ((answer[1] & 0xFF) == CMD_ACK) return true;
			int cause = answer.length > 6 ? answer[4] & 0xFF : NAK_RESEND;
			Log.w(TAG, "NAK (cause " + cause + ") to " + BitConverter.bytesToHex(packet));
			if (cause != NAK_RESEND) return false;
			packet = retransmission(packet);
		}
		return false;
	}

	/** The packet again, with the status byte's retransmit bit set and its checksum made anew. */
	private static byte[] retransmission(byte[] packet)
	{
		byte[] body = Arrays.copyOf(packet, packet.length - 2);
		body[3] |= STATUS_RETRANSMIT;
		byte[] again = Arrays.copyOf(body, packet.length);
		System.arraycopy(SSI_Scanner_Utilities.GetChecksum(body), 0, again, body.length, 2);
		return again;
	}

	private void write(byte[] packet)
	{
		synchronized (output)
		{
			try
			{
				output.write(packet);
				output.flush();
			}
			catch (IOException e)
			{
				Log.e(TAG, "writing to " + name, e);
			}
		}
	}

	/** Reads the port until closed: splits packets by their length byte; unpacketed data ends where the line goes quiet. */
	private void read()
	{
		ByteArrayOutputStream pending = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		long lastByte = 0;
		while (open)
		{
			try
			{
				int available = input.available();
				if (available > 0)
				{
					pending.write(buffer, 0, input.read(buffer, 0, Math.min(available, buffer.length)));
					lastByte = System.currentTimeMillis();
				}
				else
				{
					Thread.sleep(5);
				}
			}
			catch (IOException | InterruptedException e)
			{
				if (open) Log.e(TAG, "reading " + name, e);
				return;
			}
			byte[] data = pending.toByteArray();
			int used = 0;
			boolean quiet = System.currentTimeMillis() - lastByte > QUIET_MS;
			while (used < data.length)
			{
				int length = data[used] & 0xFF;
				boolean whole = length >= 4 && data.length - used >= length + 2;
				byte[] packet = whole ? Arrays.copyOfRange(data, used, used + length + 2) : null;
				if (whole && (packeted || (packet[2] == SOURCE_DECODER && SSI_Scanner_Utilities.ValidateChecksum(packet))))
				{
					received(packet);
					used += packet.length;
				}
				else
				{
					if (quiet && !packeted)
					{
						deliver(DATATYPE.UNPACKETED_BARCODE_DATA,
								new String(data, used, data.length - used, StandardCharsets.US_ASCII), "");
					}
					else if (quiet)
					{
						Log.w(TAG, "dropped " + (data.length - used) + " bytes that make no packet");
					}
					if (quiet) used = data.length;
					break;
				}
			}
			pending.reset();
			pending.write(data, used, data.length - used);
		}
	}

	private void received(byte[] packet)
	{
		if (!SSI_Scanner_Utilities.ValidateChecksum(packet))
		{
			Log.w(TAG, "bad checksum: " + BitConverter.bytesToHex(packet));
			write(SSI_Scanner_Utilities.NAK);
			return;
		}
		int opcode = packet[1] & 0xFF;
		if (opcode == CMD_ACK || opcode == CMD_NAK)
		{
			answers.offer(packet);
			return;
		}
		write(SSI_Scanner_Utilities.ACK);
		if (opcode == DECODE_DATA)
		{
			ScannerData decoded = new ScannerData();
			SSI_Scanner_Utilities.DecodeData(packet, decoded);
			boolean more = (packet[3] & STATUS_CONTINUATION) != 0;
			deliver(more ? DATATYPE.PACKETED_BARCODE_DATA_MULTIPACKET : DATATYPE.PACKETED_BARCODE_DATA,
					decoded.barcodeData, decoded.symbology);
		}
	}

	/** Hands data to the listener on the main thread; an AIM symbology identifier ("]Cm") that begins a message is split off. */
	private void deliver(DATATYPE type, String data, String labelType)
	{
		String aimId = "";
		if (!multipacket && data.length() >= 3 && data.charAt(0) == ']')
		{
			aimId = data.substring(0, 3);
			data = data.substring(3);
		}
		multipacket = type == DATATYPE.PACKETED_BARCODE_DATA_MULTIPACKET;
		String barcode = data;
		String id = aimId;
		mainThread.post(() ->
		{
			if (listener != null) listener.onGotData(type, barcode, labelType, id);
		});
	}
}
