package com.gs.jiang.rms;

/**
 * 
 * A record comparator provides the sorting order of records.
 * <P>
 * This interface is implemented by the application to provide comparison of two
 * records.
 * </P>
 */

public interface RecordComparator {

	/**
	 * Result of comparison if rec1 is less than rec2. This value will be
	 * received if rec1 should precede rec2.
	 */
	int PRECEDES = -1;

	/**
	 * Result of comparison if rec1 is equal to rec2. If both records match
	 * during a comparison this value will be returned.
	 */
	int EQUIVALENT = 0;

	/**
	 * Result of comparison if rec1 is greater than rec2. This value will be
	 * received if rec1 should follow rec2.
	 */
	int FOLLOWS = 1;

	/**
	 * 
	 * Compares two input records.
	 * 
	 * @param rec1
	 *            the first record
	 * 
	 * @param rec2
	 *            the second record
	 * 
	 * @return PRECEDES if rec1 precedes rec2. FOLLOWS if rec1 follows rec2.
	 *         EQUIVALENT if they are the same.
	 */
	int compare(byte[] rec1, byte[] rec2);

}
