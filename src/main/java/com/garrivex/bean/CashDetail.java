/*
 * Carries one cash-operation entry (content, operate_time, state and trade_type) as four Strings
 * that are stored and returned unchanged, with no parsing of the time or the state code.
 */
package com.garrivex.bean;

public class CashDetail
{
	private String content,operate_time,state,trade_type;

	public String getContent()
	{
		return content;
	}

	public String getOperate_time()
	{
		return operate_time;
	}

	public String getState()
	{
		return state;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setOperate_time(String operate_time)
	{
		this.operate_time = operate_time;
	}

	public void setState(String state)
	{
		this.state= state;
	}

	public void setTrade_type(String trade_type)
	{
		this.trade_type = trade_type;
	}
}
