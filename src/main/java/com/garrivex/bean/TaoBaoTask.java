/*
 * Carries one task record as twenty-three string fields and lets Android pass it between
 * components as a Parcelable. writeToParcel emits the fields in declaration order, and
 * CREATOR.createFromParcel hands the parcel to readFromParcel, which reads them back in that same
 * order into a fresh instance. The two sequences must stay aligned: adding, removing or reordering
 * a field in one but not the other shifts every later value into the wrong field. Beyond
 * parceling, plain getters and setters give the only access, and prices, counts and times stay
 * strings, so callers parse them.
 */
package com.garrivex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaoBaoTask implements Parcelable{
	/**
	 * Fields are package-private, so other classes in com.garrivex.bean can read and write them
	 * directly without going through the setters.
	 */
	String id;
	String trade_id;
	String task_type;
	String shop_name;
	String shop_type;
	String shop_pic;
	String goods_name;
	String goods_pic;
	String goods_address;
	String key_words;
	String price_range;
	String order_num;
	String total_price;
	String unit_price;
	String user_price;
	String create_time;
	String check_time;
	String state;
	String money;
	String receive_num;
	String check_num;
	String finish_num;
	String task_state;
	public String getId() {
		return id;
	}
	public String getTrade_id() {
		return trade_id;
	}
	public String getTask_type() {
		return task_type;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getShop_type() {
		return shop_type;
	}
	public String getShop_pic() {
		return shop_pic;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getGoods_pic() {
		return goods_pic;
	}
	public String getGoods_address() {
		return goods_address;
	}
	public String getKey_words() {
		return key_words;
	}
	public String getPrice_range() {
		return price_range;
	}
	public String getOrder_num() {
		return order_num;
	}
	public String getTotal_price() {
		return total_price;
	}
	public String getUnit_price() {
		return unit_price;
	}
	public String getUser_price() {
		return user_price;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getCheck_time() {
		return check_time;
	}
	public String getState() {
		return state;
	}
	public String getMoney() {
		return money;
	}
	public String getReceive_num() {
		return receive_num;
	}
	public String getCheck_num() {
		return check_num;
	}
	public String getFinish_num() {
		return finish_num;
	}
	public String getTask_state() {
		return task_state;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}
	public void setTask_type(String task_type) {
		this.task_type = task_type;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}
	public void setShop_pic(String shop_pic) {
		this.shop_pic = shop_pic;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public void setGoods_pic(String goods_pic) {
		this.goods_pic = goods_pic;
	}
	public void setGoods_address(String goods_address) {
		this.goods_address = goods_address;
	}
	public void setKey_words(String key_words) {
		this.key_words = key_words;
	}
	public void setPrice_range(String price_range) {
		this.price_range = price_range;
	}
	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}
	public void setUser_price(String user_price) {
		this.user_price = user_price;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setCheck_time(String check_time) {
		this.check_time = check_time;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setReceive_num(String receive_num) {
		this.receive_num = receive_num;
	}
	public void setCheck_num(String check_num) {
		this.check_num = check_num;
	}
	public void setFinish_num(String finish_num) {
		this.finish_num = finish_num;
	}
	public void setTask_state(String task_state) {
		this.task_state = task_state;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel  des, int arg1) {
		des.writeString(id);
		des.writeString(trade_id);
		des.writeString(task_type);
		des.writeString(shop_name);
		des.writeString(shop_type);
		des.writeString(shop_pic);
		des.writeString(goods_name);
		des.writeString(goods_pic);
		des.writeString(goods_address);
		des.writeString(key_words);
		des.writeString(price_range);
		des.writeString(order_num);
		des.writeString(total_price);
		des.writeString(unit_price);
		des.writeString(user_price);
		des.writeString(create_time);
		des.writeString(check_time);
		des.writeString(state);
		des.writeString(money);
		des.writeString(receive_num);
		des.writeString(check_num);
		des.writeString(finish_num);
		des.writeString(task_state);
	}
	/**
	 * Builds and returns a new TaoBaoTask and leaves the instance it is called on untouched. It
	 * reads strings in exactly the order writeToParcel wrote them; for example, the nineteenth
	 * read lands in money only because money was the nineteenth field written.
	 */
	private TaoBaoTask readFromParcel(Parcel src){
		TaoBaoTask entity =new TaoBaoTask();
		entity.setId(src.readString());
		entity.setTrade_id(src.readString());
		entity.setTask_type(src.readString());
		entity.setShop_name(src.readString());
		entity.setShop_type(src.readString());
		entity.setShop_pic(src.readString());
		entity.setGoods_name(src.readString());
		entity.setGoods_pic(src.readString());
		entity.setGoods_address(src.readString());
		entity.setKey_words(src.readString());
		entity.setPrice_range(src.readString());
		entity.setOrder_num(src.readString());
		entity.setTotal_price(src.readString());
		entity.setUnit_price(src.readString());
		entity.setUser_price(src.readString());
		entity.setCreate_time(src.readString());
		entity.setCheck_time(src.readString());
		entity.setState(src.readString());
		entity.setMoney(src.readString());
		entity.setReceive_num(src.readString());
		entity.setCheck_num(src.readString());
		entity.setFinish_num(src.readString());
		entity.setTask_state(src.readString());
		return entity;
	}
	/**
	 * Public static final and named CREATOR so that Parcel can find it when rebuilding instances;
	 * it is declared with the raw Creator type.
	 */
	public static final Creator CREATOR = new Creator() {
		
		@Override
		public TaoBaoTask[] newArray(int size) {
			// Returns an array of the requested size with every slot null, for the platform to
			// fill.
			return new TaoBaoTask[size];
		}
		
		@Override
		public TaoBaoTask createFromParcel(Parcel source) {
			// The TaoBaoTask created here only serves as the receiver for readFromParcel. The
			// object returned is the separate one that method builds.
			return new TaoBaoTask().readFromParcel(source);
		}
	};
}
