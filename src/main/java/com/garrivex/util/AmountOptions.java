package com.garrivex.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Predefined amount selection options.
 *
 * Provides standard preset amount options.
 */
public class AmountOptions
{
	/**
	 * Basic preset amounts (2 options).
	 */
	public static String[] basicAmounts = {"50", "100"};

	/**
	 * Extended preset amounts (4 options).
	 */
	public static String[] extendedAmounts = {"50", "100", "300", "500"};

	/**
	 * Shared list of amount items, refilled on each build call.
	 */
	private static List amountItems = new ArrayList();

	/**
	 * Build basic amount options with fallback to default values.
	 *
	 * @param existingAmounts List of amount values;
	 *                       if empty, uses default basicAmounts
	 * @return List of amount items with "money" and "unit" fields
	 */
	public static List buildBasicAmountItems(List existingAmounts)
	{
		amountItems.clear();

		if (existingAmounts.size() == 0)
		{
			// Use default values
			for (String amount : basicAmounts)
			{
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("money", amount);
				item.put("unit", "元");
				amountItems.add(item);
			}
		}
		else
		{
			// Use given values
			for (String amountValue : (List<String>) existingAmounts)
			{
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("money", amountValue);
				item.put("unit", "元");
				amountItems.add(item);
			}
		}

		return amountItems;
	}

	/**
	 * Build extended amount options with fallback to default values.
	 *
	 * @param existingAmounts List of amount values;
	 *                       if empty, uses default extendedAmounts
	 * @return List of amount items with "money" and "unit" fields
	 */
	public static List buildExtendedAmountItems(List existingAmounts)
	{
		amountItems.clear();

		if (existingAmounts.size() == 0)
		{
			// Use default values
			for (String amount : extendedAmounts)
			{
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("money", amount);
				item.put("unit", "元");
				amountItems.add(item);
			}
		}
		else
		{
			// Use given values
			for (String amountValue : (List<String>) existingAmounts)
			{
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("money", amountValue);
				item.put("unit", "元");
				amountItems.add(item);
			}
		}

		return amountItems;
	}
}
