/*
 * Adds to AddressData a static helper that maps a list of Region objects to their names in input
 * order. Any other element throws ClassCastException.
 */
package com.garrivex.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Region extends AddressData
{
	public static List getNames(List citiesInfo)
	{
		List regions = new ArrayList();
		Iterator it = citiesInfo.iterator();
		while(it.hasNext())
		{
			Region re = (Region)it.next();
			regions.add(re.getName());
		}
		
		return regions;
	}

}
