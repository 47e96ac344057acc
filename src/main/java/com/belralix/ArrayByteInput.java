/*
 * Holds a whole byte source in memory and reads it in order as big-endian primitives and
 * length-prefixed modified UTF-8 strings. The constructors fill data from an array, from a stream
 * drained by getDataSource, or from an asset name resolved by openResource. The read methods share
 * the cursor count, and most call checkAvailable first, so reading past the end throws IOException
 * rather than an array index error.
 */
package com.belralix;

import android.content.res.AssetManager;

import com.gs.jiang.gamemain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

public class ArrayByteInput {

	private static final String assetsFlag = "assets";
	private static final String FS = "/";

	/**
	 * Drains the stream in 8 KB chunks and returns the bytes; a null stream or an IOException
	 * while reading gives null, and the finally block closes the stream in both cases.
	 */
	private static final byte[] getDataSource(InputStream is) throws IOException {
		if (is == null) {
			return null;
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				byte[] buff = new byte[8192];
				int count;
				while ((count = is.read(buff)) >= 0)
					baos.write(buff, 0, count);
				buff = null;
				return baos.toByteArray();
			} catch (IOException e) {
				return null;
			} finally {
				if (baos != null)
					baos.flush();
				if (is != null)
					is.close();
			}
		}
	}

	/**
	 * Opens the asset through the running activity, so gamemain.activityGame must be set first.
	 * For example "img/a.png" becomes name "assets/img/a.png", index is 7 and the opened path is
	 * "img/a.png"; "/img/a.png" resolves the same way because no second slash is added.
	 */
	private static final InputStream openResource(String resName)
			throws IOException {
		if (resName == null)
			return null;
		String name = assetsFlag
				+ (resName.startsWith(FS) ? "" : FS) + resName;
		if (name.startsWith(assetsFlag) || name.startsWith(FS + assetsFlag)) {
			boolean isStartWith = name.startsWith(FS);
			AssetManager am = gamemain.activityGame.getAssets();
			String path = isStartWith ? name.substring(1) : name;
			// 去掉开头的 assets 目录
			int index = path.indexOf(FS)+1;
			if (index != -1)
				path = name.substring(index);
			else {
				int length = path.length();
				index = path.lastIndexOf(FS,0) +1;
				if(index<length)
                     path = path.substring(index,length);      
			}
	
			
			return am.open(path);
		} else {
			return resName.getClass().getResourceAsStream(resName);
		}

	}

	private int count;

	private byte[] data;

	public ArrayByteInput(byte[] data) {
		this.data = data;
	}

	public ArrayByteInput(String resName) throws IOException {
		this.data = getDataSource(openResource(resName));
	}

	public ArrayByteInput(InputStream is) throws IOException {
		this.data = getDataSource(is);
	}

	private final int available() {
		return data.length - count;
	}

	/**
	 * Throwing before any byte is taken leaves count unchanged when a multi-byte read fails.
	 */
	private final void checkAvailable(int len) throws IOException {
		if (available() < len)
			throw new IOException("Lack of available sizes");
	}

	public final void close() {
		this.data = null;
		count = 0;
		System.gc();
	}

	/**
	 * The new stream starts at offset 0 of the whole buffer, ignores count, and reading it does
	 * not move this object's cursor.
	 */
	public final InputStream getInputStream() {
		return new ByteArrayInputStream(data);
	}

	public final byte[] getData() { 
		return data;
	}

	public final boolean readBoolean() throws IOException {
		return readByte() != 0;
	}

	public final byte readByte() throws IOException {
		checkAvailable(1);
		return data[count++];
	}

	public final int readUByte() throws IOException {
		checkAvailable(1);
		return data[count++] & 0XFF;
	}

	/**
	 * Unlike InputStream.read, this never returns a partial count: it throws when fewer than len
	 * bytes remain, and len 0 returns 0 without any check.
	 */
	public final int read(byte[] buf, int off, int len) throws IOException {
		if (len == 0)
			return 0;
		else {
			checkAvailable(len);
 			System.arraycopy(data, count, buf, off, len);
			count += len;
			return len;
		}

	}

	public final int read(byte[] buf) throws IOException {
		return read(buf, 0, buf.length);
	}

	public void read(OutputStream out) throws IOException {
		out.write(data, count, data.length - count);
		count = data.length;
	}

	/**
	 * Bytes 0xFF 0xFE give 0xFFFE, which the cast turns into -2; readUShort returns 65534 for the
	 * same bytes.
	 */
	public final short readShort() throws IOException {
		checkAvailable(2);
		int i = (data[count++] & 0XFF) << 8
				| (data[count++] & 0XFF);
		return (short) i;
	}

	public final int readUShort() throws IOException {
		checkAvailable(2);
		return (data[count++] & 0XFF) << 8
				| (data[count++] & 0XFF);
	}

	public final int readInt() throws IOException {
		checkAvailable(4);
		return (data[count++] & 0XFF) << 24
				| (data[count++] & 0XFF) << 16
				| (data[count++] & 0XFF) << 8
				| (data[count++] & 0XFF);
	}

	/**
	 * Each half is masked to 32 bits because a negative low int such as -1 would otherwise
	 * sign-extend and set all upper 32 bits.
	 */
	public final long readLong() throws IOException {
		checkAvailable(8);
		long ms = readInt();
		ms &= 0XFFFFFFFFL;
		long ls = readInt();
		ls &= 0XFFFFFFFFL;
		return ms << 32 | ls;
	}

	public final float readFloat() throws IOException {
		return Float.intBitsToFloat(readInt());
	}

	public final double readDouble() throws IOException {
		return Double.longBitsToDouble(readLong());
	}

	/**
	 * Reads a two-byte unsigned length, then decodes one-, two- or three-byte sequences, the
	 * layout DataOutputStream.writeUTF writes; any other lead byte, or a continuation byte not
	 * shaped 10xxxxxx, throws UTFDataFormatException.
	 */
	public final String readUTF() throws IOException, UTFDataFormatException {
		checkAvailable(2);
		int utflen = readShort() & 0XFFFF;
		checkAvailable(utflen);
		int endcount = count + utflen;

		StringBuffer buffer = new StringBuffer(utflen);

		while (count < endcount) {
			int c = readByte() & 0xFF;

			if ((c & 0X80) == 0) {
				buffer.append((char) c);
				continue;
			}
			int c1 = readByte() & 0xFF;
			if ((c1 & 0XC0) != 0X80)
				throw new UTFDataFormatException();

			if ((c & 0XE0) == 0XC0) {
				// For example C3 A9 gives (0x03 << 6) | 0x29 = 0xE9, the character é.
				char ch = (char) (((c & 0X1F) << 6) | (c1 & 0X3F));
				buffer.append(ch);
				continue;
			}

			if ((c & 0XF0) == 0XE0) {
				int c2 = readByte() & 0XFF;
				if ((c2 & 0XC0) != 0X80)
					throw new UTFDataFormatException();
				char ch = (char) (((c & 0XF) << 12) | ((c1 & 0X3F) << 6) | (c2 & 0X3F));
				buffer.append(ch);
				continue;
			}

			throw new UTFDataFormatException();
		}

		return buffer.toString();
	}

	/**
	 * end is used as a count: end shorts go into a[start] through a[start + end - 1].
	 */
	public void readShortArray(short[] a, int start, int end)
			throws IOException {
		for (int i = 0; i < end; i++)
			a[start + i] = readShort();
	}

	public void readIntArray(int[] a, int start, int end) throws IOException {
		for (int i = 0; i < end; i++)
			a[start + i] = readInt();
	}

}
