package com.garrivex.util;

import android.content.Context;

import com.garrivex.boot.R;

/**
 * Centralized text resources helper.
 *
 * Provides access to application string resources.
 */
public class TextResources
{
	private static TextResources instance;

	/**
	 * Get singleton instance.
	 */
	public static TextResources getInstance()
	{
		if (instance == null)
		{
			instance = new TextResources();
		}

		return instance;
	}

	/**
	 * Get bottom screenshot instruction text.
	 */
	public String getGoodsBottomScreenshotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.goods_bottom_screenshot);
	}

	/**
	 * Get top screenshot instruction text.
	 */
	public String getGoodsTopScreenshotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.goods_top_screenshot);
	}

	/**
	 * Get open group remind screenshot text.
	 */
	public String getOpenGroupRemindScreenshotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.open_group_remind_screenshot);
	}

	/**
	 * Get open and get remind screenshot text.
	 */
	public String getOpenGetRemindScreenshotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.open_get_remind_screenshot);
	}

	/**
	 * Get collection goods screenshot text.
	 */
	public String getCollectionGoodsScreenshotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.collection_goods_screenshot);
	}

	/**
	 * Get collection shop screenshot text.
	 */
	public String getCollectionShopScreenshotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.collection_shop_screenshot);
	}

	/**
	 * Get shopping cart screenshot text.
	 */
	public String getShoppingCartScreenshotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.shopping_cart_screenshot);
	}

	/**
	 * Get coupon screenshot text.
	 */
	public String getCouponShotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.get_coupon_shot);
	}

	/**
	 * Get look evaluation screenshot text.
	 */
	public String getLookEvaluationShotText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.look_evaluation_shot);
	}

	/**
	 * Get browse task requirement text.
	 */
	public String getBrowseRequirementText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.browse_requir);
	}

	/**
	 * Get collection goods requirement text.
	 */
	public String getCollectionGoodsRequirementText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.collection_goods_requir);
	}

	/**
	 * Get collection shop requirement text.
	 */
	public String getCollectionShopRequirementText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.collection_shop_requir);
	}

	/**
	 * Get shopping cart requirement text.
	 */
	public String getShoppingCartRequirementText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.shopping_cart_requir);
	}

	/**
	 * Get coupon requirement text.
	 */
	public String getCouponRequirementText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.coupon_requir);
	}

	/**
	 * Get look evaluation requirement text.
	 */
	public String getLookEvaluationRequirementText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.look_evaluation_requir);
	}

	/**
	 * Get type 98 info text.
	 */
	public String getType98InfoText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.type_98_info);
	}

	/**
	 * Get type 99 info text.
	 */
	public String getType99InfoText(Context context)
	{
		return context.getApplicationContext().getResources().getString(R.string.type_99_info);
	}
}
