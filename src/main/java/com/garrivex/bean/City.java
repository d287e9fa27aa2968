/*
 * Adds a raw regions list to AddressData, plus a static helper that extracts names from a list of
 * cities.
 */
package com.garrivex.bean;

import java.util.ArrayList;
import java.util.List;

public class City extends AddressData
{
	private List regions;

	public static List getNames(List list)
	{
		List names = new ArrayList();

		// Each element must be a City or the loop throws ClassCastException; an empty list gives
		// an empty result.
		for (City city : (List<City>) list)
		{
			names.add(city.getName());
		}

		return names;
	}

	public List getRegions()
	{
		return regions;
	}

	public void setRegions(List regions)
	{
		this.regions = regions;
	}
}
