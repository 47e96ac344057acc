/*
 * Checks RecordStore and ArrayByteInput against hand-built bytes. RecordStore needs
 * gamemain.activityGame set to a Robolectric activity before any store is opened.
 */
package com.gs.jiang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.belralix.ArrayByteInput;
import com.gs.jiang.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UTFDataFormatException;

/** The record store and the byte reader that saves and sprites rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	@Test
	public void recordStoreNumbersFromOneReplacesAndKeepsAfterReopen() throws IOException {
		gamemain.activityGame = Robolectric.buildActivity(gamemain.class).get();
		try {
			// Opening a missing store with create set to false must throw IOException.
			RecordStore.openRecordStore("none", false);
			fail("opened a missing store");
		} catch (IOException expected) {
		}
		RecordStore db = RecordStore.openRecordStore("s", true);
		assertEquals(0, db.getNumRecords());
		// Ids count from 1; {9,1,2} from offset 1 with length 2 stores {1,2}, setRecord replaces
		// record 1 whole, and both records survive close and reopen.
		assertEquals(1, db.addRecord(new byte[] {9, 1, 2}, 1, 2));
		assertEquals(2, db.addRecord(new byte[] {3}, 0, 1));
		db.setRecord(1, new byte[] {7, 8, 9}, 0, 3);
		db.closeRecordStore();
		RecordStore again = RecordStore.openRecordStore("s", false);
		assertEquals(2, again.getNumRecords());
		assertArrayEquals(new byte[] {7, 8, 9}, again.getRecord(1));
		assertArrayEquals(new byte[] {3}, again.getRecord(2));
	}

	@Test
	public void byteInputReadsSignedUnsignedAndLong() throws IOException {
		ArrayByteInput in = new ArrayByteInput(new byte[] {(byte) 0xFF, (byte) 0xFE, (byte) 0xFF, (byte) 0xFE,
				(byte) 0x80, 0, 0, 0, (byte) 0x80, 0, 0, 1, (byte) 0xF0});
		// Reads are big-endian: FF FE is -2 signed or 65534 unsigned, the next eight bytes are
		// 0x8000000080000001, and F0 is 240 unsigned.
		assertEquals(-2, in.readShort());
		assertEquals(65534, in.readUShort());
		assertEquals(0x8000000080000001L, in.readLong());
		assertEquals(0xF0, in.readUByte());
	}

	@Test
	public void byteInputShortArrayKeepsTheCursor() throws IOException {
		ArrayByteInput in = new ArrayByteInput(new byte[] {0, 5, 1});
		try {
			// readInt over three bytes fails without moving the cursor, so readShort still reads
			// 0,5 as 5.
			in.readInt();
			fail("read past the end");
		} catch (IOException expected) {
		}
		assertEquals(5, in.readShort());
	}

	@Test
	public void byteInputUtf() throws IOException {
		ArrayByteInput in = new ArrayByteInput(new byte[] {0, 6, 'a', (byte) 0xC3, (byte) 0xA9, (byte) 0xE4,
				(byte) 0xB8, (byte) 0xAD, 0, 2, (byte) 0xC3, 'x'});
		// A two-byte length 6 is followed by one-, two- and three-byte UTF-8 forms; in the second
		// string, 'x' after C3 is not a continuation byte, so that read must throw.
		assertEquals("a\u00e9\u4e2d", in.readUTF());
		try {
			in.readUTF();
			fail("bad continuation byte read");
		} catch (UTFDataFormatException expected) {
		}
	}
}
