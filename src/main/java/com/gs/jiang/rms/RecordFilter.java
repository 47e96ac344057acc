package com.gs.jiang.rms;

/**
 * 用于记录匹配 
 */

public interface RecordFilter {
	/**
	 * 判断该记录是否符合条件
	 * 
	 * @param candidate
	 * @return boolean true: 表示符合条件，false表示不符合
	 **/
	boolean matches(byte[] candidate);
}
