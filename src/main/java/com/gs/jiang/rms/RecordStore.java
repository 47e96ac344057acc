/*
 * Keeps all records of a store in memory and mirrors them to a file in the activity's files
 * directory. openRecordStore loads the file, and addRecord and setRecord rewrite the whole file
 * after each change. The file holds a record count, then each record as its length followed by its
 * bytes, all written with DataOutputStream. gamemain.activityGame must be set before a store is
 * opened.
 */
package com.gs.jiang.rms;

import com.gs.jiang.gamemain;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * J2ME's record store on Android: numbered byte records (ids from 1) kept in a file of the app's
 * private storage, so they outlive the process. Every change is written through at once.
 */
public class RecordStore {

	private final File file;
	private final ArrayList<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	public static RecordStore openRecordStore(String name, boolean create) throws IOException {
		RecordStore rs = new RecordStore(new File(gamemain.activityGame.getFilesDir(), name + ".rms"));
		if (rs.file.exists()) {
			DataInputStream in = new DataInputStream(new FileInputStream(rs.file));
			try {
				// An existing file is always loaded, whatever create says. create only matters
				// when there is no file, and then an empty store with count 0 is written at once.
				for (int n = in.readInt(); n > 0; n--) {
					byte[] b = new byte[in.readInt()];
					in.readFully(b);
					rs.records.add(b);
				}
			} finally {
				in.close();
			}
		} else if (create) {
			rs.save();
		} else {
			throw new IOException("record store not found: " + name);
		}
		return rs;
	}

	public int getNumRecords() {
		return records.size();
	}

	public byte[] getRecord(int id) {
		// Ids are the list index plus one, so an id outside 1..getNumRecords throws
		// IndexOutOfBoundsException. The clone stops callers from changing the stored bytes.
		return records.get(id - 1).clone();
	}

	/** Returns the new record's id. */
	public int addRecord(byte[] data, int offset, int len) throws IOException {
		// Copies the range, so later changes to data do not reach the store. The id returned is
		// the new size, for example 3 when two records already existed.
		records.add(Arrays.copyOfRange(data, offset, offset + len));
		save();
		return records.size();
	}

	public void setRecord(int id, byte[] data, int offset, int len) throws IOException {
		records.set(id - 1, Arrays.copyOfRange(data, offset, offset + len));
		save();
	}

	public void closeRecordStore() {
	}

	private void save() throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			out.writeInt(records.size());
			for (byte[] b : records) {
				out.writeInt(b.length);
				out.write(b);
			}
		} finally {
			out.close();
		}
	}
}
