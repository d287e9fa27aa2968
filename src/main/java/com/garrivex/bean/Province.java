/*
 * Extends AddressData with a raw cities list and a static helper that maps a list of Province
 * objects to their names, keeping the input order.
 */
package com.garrivex.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Province extends AddressData
{
	private List cities;
	
	public static List getNames(List proInfo)
	{
		List proCity = new ArrayList();
		Iterator it = proInfo.iterator();
		while(it.hasNext())
		{
			// An element that is not a Province throws ClassCastException here.
			Province pr = (Province)it.next();
			proCity.add(pr.getName());
		}
		return proCity;
	}
	
	public List getCities()
	{
		return cities;
	}

	public void setCities(List cities)
	{
		this.cities = cities;
	}
	
}
