/*
 * Sorts the given list in place with Collections.sort, newest first, by comparing each pair's date
 * values in reverse order (b against a). Both methods take a raw List and cast it, so its elements
 * must be of the bean type each method names.
 */
package com.garrivex.util2;

import com.garrivex.bean.StudentCount;
import com.garrivex.bean.StudentParentCount;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 收徒明细的排序：记录与月份按同一顺序（新的在前）排列，按下标配对
 */
public class SortUtils {

	/**
	 * 按时间倒序排列
	 */
	public static void sortByTime(List list) {
		Collections.sort((List<StudentCount>) list, new Comparator<StudentCount>() {
			@Override
			public int compare(StudentCount a, StudentCount b) {
				return b.getDate_time().compareTo(a.getDate_time());
			}
		});
	}

	/**
	 * 按月份(yyyyMM)倒序排列
	 */
	public static void sortByDate(List list) {
		Collections.sort((List<StudentParentCount>) list, new Comparator<StudentParentCount>() {
			@Override
			public int compare(StudentParentCount a, StudentParentCount b) {
				return b.getDate().compareTo(a.getDate());
			}
		});
	}
}
