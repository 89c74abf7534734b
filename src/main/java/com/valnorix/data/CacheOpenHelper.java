/*
 * Defines the SQLite schema for the app's local cache and builds it when the database file is
 * first created. The seven create statements are public constants: onCreate runs each of them, and
 * DBDaoUtils reuses them to recreate single tables that are missing. Each table begins with an _id
 * INTEGER PRIMARY KEY AUTOINCREMENT column, so _id is column 0 and the data columns follow in the
 * order written here. DBDaoUtils reads rows by column index in that same order.
 */
package com.valnorix.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 工具类，管理数据库的创建以及相关操作
 *
 */
public class CacheOpenHelper extends SQLiteOpenHelper {

	/**
	 * File name of the database; every CacheOpenHelper opens this same file.
	 */
	public static final String CACHE_DB_NAME = "zuowen_db";
	
	//创建“我的写作”表
	public static final String CREATE_TABLE_SQL_ZUOWEN = "create table tab_my_zuowen "
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "zuowen_title TEXT,"
			+ "zuowen_content TEXT)";
	
	//创建作文单元表
	public static final String CREATE_TABLE_SQL_UNIT = "create table unitdata " +
			"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			"unittitle TEXT," +
			"unithref TEXT," +
			"unittype INTEGER," +
			"unitdetail TEXT)";
	
	//创建作文内容表
	public static final String CREATE_TABLE_SQL_CONTENT = "create table zuowencontent " +
			"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			"contenttitle TEXT," +
			"contenthref TEXT, " +
			"zuowencontent TEXT," +
			"contenttips TEXT," +
			"contentmark TEXT," +
			"contenttype TEXT," +
			"contentnexthref TEXT," +
			"contentdate TEXT)";
	
	//创建作文资讯表
	public static final String CREATE_TABLE_SQL_INFO = "create table zuoweninfo " +
			"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			"infotitle TEXT," +
			"infohref TEXT," +
			"infocontent TEXT," +
			"infotype TEXT," +
			"infodate TEXT)";

	//创建作文搜索记录子表
	public static final String CREATE_TABLE_SQL_RECORD = "create table zuowenrecord " +
			"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			"recordtitle TEXT," +
			"recordhref TEXT," +
			"recordotherhref TEXT)";
	
	
	//创建作文分类表
	public static final String CREATE_TABLE_SQL_TYPE = "create table zuowentype " +
			"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
			"typetitle TEXT," +
			"typehref TEXT," +
			"typenum TEXT)";
	
	//创建作文是否创建表
	public static final String CREATE_TABLE_SQL_ISORNOT = "create table zuowenisorno " +
			"(_id INTEGER PRIMARY KEY AUTOINCREMENT)";

	public CacheOpenHelper(Context context) {
		// The version is fixed at 1 and onUpgrade is empty, so raising the version would only run
		// that empty hook; tables missing from an existing file are created by
		// DBDaoUtils.createTable instead.
		super(context, CACHE_DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created. The marker table zuowenisorno is created here
		// too, so a fresh database passes the marker check in DBDaoUtils.tableIsOrNo.
		db.execSQL(CREATE_TABLE_SQL_ZUOWEN);
		db.execSQL(CREATE_TABLE_SQL_UNIT);
		db.execSQL(CREATE_TABLE_SQL_CONTENT);
		db.execSQL(CREATE_TABLE_SQL_INFO);
		db.execSQL(CREATE_TABLE_SQL_RECORD);
		db.execSQL(CREATE_TABLE_SQL_TYPE);
		db.execSQL(CREATE_TABLE_SQL_ISORNOT);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
