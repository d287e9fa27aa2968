package com.garrivex.util2;

import com.garrivex.bean.ParentData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 收支明细的排序：月份与每月的天数按同一顺序（新的在前）排列，按下标配对
 */
public class CollectionSorter {

	/**
	 * 按月份(YYYYMM)倒序排列
	 */
	public static void sortParentDataByDate(List<ParentData> list) {
		Collections.sort(list, new Comparator<ParentData>() {
			@Override
			public int compare(ParentData a, ParentData b) {
				return b.getDate().compareTo(a.getDate());
			}
		});
	}

	/**
	 * 按键倒序取出各月的明细
	 */
	public static List sortedValuesByKeyDesc(Map map) {
		List<String> keys = new ArrayList<String>(map.keySet());
		Collections.sort(keys, Collections.reverseOrder());
		List values = new ArrayList();
		for (String key : keys) {
			values.add(map.get(key));
		}
		return values;
	}
}
