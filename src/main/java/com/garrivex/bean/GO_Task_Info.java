/*
 * Mutable holder for one record made entirely of String fields, each read and written through its
 * own getter and setter with no checks, conversion or defaults. Nothing in the class links one
 * field to another: setting a state, a time or an amount changes no other field, so any
 * consistency between them is up to the code that fills the object. Every field starts as null,
 * and its getter returns null until its setter has run.
 */
package com.garrivex.bean;

/**
 * Only the implicit no-argument constructor exists, so an instance is filled field by field after
 * creation. There is no equals or hashCode override, so two instances holding the same values are
 * still unequal under equals.
 */
public class GO_Task_Info
{
	private String id;
	private String user_id;
	private String shop_id;
	private String key_word_id;
	private String trade_sn;
	private String order_id;
	private String task_classify;
	private String task_type;
	/**
	 * money, user_price and cnt are kept as text, not numbers. A caller doing arithmetic must
	 * parse them itself, and input such as "" or "abc" is stored unchanged and fails only at that
	 * parse.
	 */
	private String money;
	private String user_price;
	private String cnt;
	private String reasons_id;
	private String taobao_bind_id;
	private String taobao_account;
	private String key_word_value;
	/**
	 * The time fields are plain strings in whatever format the setter received. No order between
	 * them, such as create before submit before finish, is checked or enforced here.
	 */
	private String pre_pay_time ;
	private String create_time ;
	private String submit_time ;
	private String pre_check_time ;
	private String check_time ;
	private String finish_time ;
	/**
	 * There are five separate picture slots rather than a list. A caller that walks them must call
	 * getPic1 through getPic5 one by one, and any slot may be null while later slots are set.
	 */
	private String pic1 ;
	private String pic2 ;
	private String pic3 ;
	private String pic4 ;
	private String pic5 ;
	/**
	 * state is free text, and its allowed values are not defined in this class.
	 */
	private String state ;
	private String item_key ;
	
	public String getCheck_time()
	{
		return this.check_time;
	}
	public String getCnt()
	{
		return this.cnt;
	}
	public String getCreate_time()
	{
		return this.create_time;
	}
	public String getFinish_time()
	{
		return this.finish_time;
	}
	public String getId()
	{
		return this.id;
	}
	public String getItem_key()
	{
		return this.item_key;
	}
	public String getKey_word_id()
	{
		return this.key_word_id;
	}
	public String getKey_word_value()
	{
		return this.key_word_value;
	}
	public String getMoney()
	{
		return this.money;
	}
	public String getOrder_id()
	{
		return this.order_id;
	}
	public String getPic1()
	{
		return this.pic1;
	}
	public String getPic2()
	{
		return this.pic2;
	}
	public String getPic3()
	{
		return this.pic3;
	}
	public String getPic4()
	{
		return this.pic4;
	}
	public String getPic5()
	{
		return this.pic5;
	}
	public String getPre_check_time()
	{
		return this.pre_check_time;
	}
	public String getPre_pay_time()
	{
		return this.pre_pay_time;
	}
	public String getReasons_id()
	{
		return this.reasons_id;
	}
	public String getShop_id()
	{
		return this.shop_id;
	}
	public String getState()
	{
		return this.state;
	}
	public String getSubmit_time()
	{
		return this.submit_time;
	}
	public String getTaobao_account()
	{
		return this.taobao_account;
	}
	public String getTaobao_bind_id()
	{
		return this.taobao_bind_id;
	}
	public String getTask_classify()
	{
		return this.task_classify;
	}
	public String getTask_type()
	{
		return this.task_type;
	}
	public String getTrade_sn()
	{
		return this.trade_sn;
	}
	public String getUser_id()
	{
		return this.user_id;
	}
	public String getUser_price()
	{
		return this.user_price;
	}
	public void setCheck_time(String check_time)
	{
		this.check_time = check_time;
	}
	public void setCnt(String cnt)
	{
		this.cnt = cnt;
	}
	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}
	public void setFinish_time(String finish_time)
	{
		this.finish_time = finish_time;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public void setItem_key(String item_key)
	{
		this.item_key = item_key;
	}
	public void setKey_word_id(String key_word_id)
	{
		this.key_word_id = key_word_id;
	}
	public void setKey_word_value(String key_word_value)
	{
		this.key_word_value = key_word_value;
	}
	public void setMoney(String money)
	{
		this.money = money;
	}
	public void setOrder_id(String order_id)
	{
		this.order_id = order_id;
	}
	public void setPic1(String pic1)
	{
		this.pic1 = pic1;
	}
	public void setPic2(String pic2)
	{
		this.pic2 = pic2;
	}
	public void setPic3(String pic3)
	{
		this.pic3 = pic3;
	}
	public void setPic4(String pic4)
	{
		this.pic4 = pic4;
	}
	public void setPic5(String pic5)
	{
		this.pic5 = pic5;
	}
	public void setPre_check_time(String pre_check_time)
	{
		this.pre_check_time = pre_check_time;
	}
	public void setPre_pay_time(String pre_pay_time)
	{
		this.pre_pay_time = pre_pay_time;
	}
	public void setReasons_id(String reasons_id)
	{
		this.reasons_id = reasons_id;
	}
	public void setShop_id(String shop_id)
	{
		this.shop_id = shop_id;
	}
	public void setState(String state)
	{
		this.state = state;
	}
	public void setSubmit_time(String submit_time)
	{
		this.submit_time = submit_time;
	}
	public void setTaobao_account(String taobao_account)
	{
		this.taobao_account = taobao_account;
	}
	public void setTaobao_bind_id(String taobao_bind_id)
	{
		this.taobao_bind_id = taobao_bind_id;
	}
	public void setTask_classify(String task_classify)
	{
		this.task_classify = task_classify;
	}
	public void setTask_type(String task_type)
	{
		this.task_type = task_type;
	}
	public void setTrade_sn(String trade_sn)
	{
		this.trade_sn = trade_sn;
	}
	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
	public void setUser_price(String user_price)
	{
		this.user_price = user_price;
	}
	
	
}
