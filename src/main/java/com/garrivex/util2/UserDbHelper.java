/*
 * Keeps one saved user login in the SQLite database 'bh.db', table t_userdata. saveUser clears the
 * table before inserting, so one row exists after it, and loadUser reads that row back into a
 * UserInfo. updatePassword and clearUserData change or remove every row. Each method opens the
 * database and closes it before returning.
 */
package com.garrivex.util2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garrivex.bean.UserInfo;

import java.io.UnsupportedEncodingException;

public class UserDbHelper extends SQLiteOpenHelper {

	public UserDbHelper(Context context) {
		super(context, "bh.db", null, 1);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// The columns after _id have no declared type. The code reads them by position: 1 is
		// user_name, 2 is password and 3 is creat_time.
		db.execSQL("create table t_userdata(_id integer primary key,user_name,password,creat_time)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * 清除数据
	 */
	public void clearUserData()
	{
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from t_userdata");
		db.close();
	}
	
	/**
	 * 修改密码
	 */
	public void updatePassword(String password)
	{
		SQLiteDatabase db = getWritableDatabase();
		// There is no WHERE clause, so every row gets the new password.
		db.execSQL("update t_userdata set password = ?", new Object[] { password });
		Cursor cursor = db.rawQuery("select * from t_userdata ", null);
		if(cursor != null&&cursor.moveToNext())
		{
			UserInfo user = new UserInfo();
			String userid = cursor.getString(1);
			String pwd = cursor.getString(2);
			long time = cursor.getLong(3);
			user.setUser_name(userid);
			user.setPassword(password);
			user.setCreat_time(time);
			Log.i("info", "------------------");
		}
		cursor.close();
		db.close();
	}

	/**
	 * 保存用户信息
	 */
	public void saveUser(String userid, String password, long time)
			throws SQLException, UnsupportedEncodingException {
		SQLiteDatabase db = getWritableDatabase();
		Log.i("info", "---------保存数据库------"+userid+time);
		// Deleting first keeps the table at one row, which loadUser relies on to return this user.
		db.execSQL("delete from t_userdata");
		// The time is bound as a string. loadUser's getLong converts it back, since SQLite coerces
		// text to an integer on read.
		db.execSQL("insert into t_userdata(user_name,password,creat_time) values(?,?,?)",
				new Object[] { userid, password, String.valueOf(time) });
		db.close();
	}
	
	/**
	 * 读取用户信息
	 */
	public UserInfo loadUser() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from t_userdata ", null);
		Log.i("info", "-------读取数据库--------");
		UserInfo user = null;
		// Every row is read and each one overwrites user, so the last row wins; an empty table
		// returns null.
		while (cursor != null&&cursor.moveToNext()) {
			Log.i("info", "-------读取数据库1--------");
			user = new UserInfo();
			String userid = cursor.getString(1);
			String pwd = cursor.getString(2);
			long time = cursor.getLong(3);
			user.setUser_name(userid);
			user.setPassword(pwd);
			user.setCreat_time(time);
			Log.i("info", "-------读取数据库--------"+userid);
		}
		cursor.close();
		db.close();
		return user;
	}

}
