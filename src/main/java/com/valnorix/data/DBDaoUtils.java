/*
 * Reads and writes the cache tables defined in CacheOpenHelper. tableIsOrNo and createTable both
 * check sqlite_master for tables by name. tableIsOrNo drops the five cache tables when the marker
 * table zuowenisorno is missing, and createTable recreates any table that is absent. Each
 * remaining method opens the database and runs one query, insert or delete, then closes the
 * database before returning. Query methods copy rows into InfoBeans, ContentBeans, UnitBeans or
 * RecordBeans by column index and close their cursor as well.
 */
package com.valnorix.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 本地缓存类
 *
 */
public class DBDaoUtils {
	/**
	 * Static, so every DBDaoUtils instance shares whichever helper the most recent constructor
	 * stored, and all methods read it from here.
	 */
	public static CacheOpenHelper cacheOpenHelper = null;
	
	public DBDaoUtils(Context context) {
		this.cacheOpenHelper = new CacheOpenHelper(context);
	}
	
	//检查“我的写作”表是否存在；标记表不存在时删除旧的缓存表
	public int tableIsOrNo(){
		// Ends up holding the second count, the number of zuowenisorno tables (0 or 1), which is
		// what the method returns.
		int count = 0;
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		String sql = "select count(*) from sqlite_master where type ='table' and name ='tab_my_zuowen'";
		Cursor c = db.rawQuery(sql, null);
		// count(*) always yields one row, so this branch runs. A count of 0 means tab_my_zuowen is
		// absent, and it is created here.
		if(c.moveToNext()){
			count = c.getInt(0);
			if(count <= 0)
				db.execSQL(CacheOpenHelper.CREATE_TABLE_SQL_ZUOWEN);
		}
		
		sql = "select count(*) from sqlite_master where type ='table' and name ='zuowenisorno'";
		c.close();
		c = db.rawQuery(sql, null);
		if(c.moveToNext()){
			count = c.getInt(0);
			// When the marker table is missing, the five cache tables are dropped and
			// tab_my_zuowen is kept. Nothing is recreated here. createTable creates the marker and
			// the five tables, so after it runs, a later call here finds the marker and drops
			// nothing.
			if(count <= 0){
				sql = "DROP TABLE IF EXISTS unitdata";
				db.execSQL(sql);
				sql = "DROP TABLE IF EXISTS zuowencontent";
				db.execSQL(sql);
				sql = "DROP TABLE IF EXISTS zuoweninfo";
				db.execSQL(sql);
				sql = "DROP TABLE IF EXISTS zuowenrecord";
				db.execSQL(sql);
				sql = "DROP TABLE IF EXISTS zuowentype";
				db.execSQL(sql);
			}
		}
		
		c.close();
		db.close();
		
		// Returns 1 when the marker table existed and 0 when the cache tables were just dropped.
		return count;
	}
	
	//当程序运行时，检查所需表是否创建
	public void createTable(){
		// Each of the six checks below queries sqlite_master by table name and runs the matching
		// CacheOpenHelper statement only when the count is 0. Repeated calls therefore never
		// create a table twice.
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		// The marker table is handled first; its presence is what stops tableIsOrNo from dropping
		// the cache tables on a later run.
		String sql = "select count(*) from sqlite_master where type ='table' and name ='zuowenisorno'";
		Cursor c = db.rawQuery(sql, null);
		if(c.moveToNext()){
			int count = c.getInt(0);
			if(count <= 0)
				db.execSQL(CacheOpenHelper.CREATE_TABLE_SQL_ISORNOT);
		}
		
		sql = "select count(*) from sqlite_master where type ='table' and name ='unitdata'";
		c.close();
		c = db.rawQuery(sql, null);
		if(c.moveToNext()){
			int count = c.getInt(0);
			if(count <= 0)
				db.execSQL(CacheOpenHelper.CREATE_TABLE_SQL_UNIT);
		}
		
		sql = "select count(*) from sqlite_master where type ='table' and name ='zuowencontent'";
		c.close();
		c = db.rawQuery(sql, null);
		if(c.moveToNext()){
			int count = c.getInt(0);
			if(count <= 0)
				db.execSQL(CacheOpenHelper.CREATE_TABLE_SQL_CONTENT);
		}
		
		sql = "select count(*) from sqlite_master where type ='table' and name ='zuoweninfo'";
		c.close();
		c = db.rawQuery(sql, null);
		if(c.moveToNext()){
			int count = c.getInt(0);
			if(count <= 0)
				db.execSQL(CacheOpenHelper.CREATE_TABLE_SQL_INFO);
		}
		
		sql = "select count(*) from sqlite_master where type ='table' and name ='zuowenrecord'";
		c.close();
		c = db.rawQuery(sql, null);
		if(c.moveToNext()){
			int count = c.getInt(0);
			if(count <= 0)
				db.execSQL(CacheOpenHelper.CREATE_TABLE_SQL_RECORD);
		}
		
		sql = "select count(*) from sqlite_master where type ='table' and name ='zuowentype'";
		c.close();
		c = db.rawQuery(sql, null);
		if(c.moveToNext()){
			int count = c.getInt(0);
			if(count <= 0)
				db.execSQL(CacheOpenHelper.CREATE_TABLE_SQL_TYPE);
		}
		
		c.close();
		db.close();
	}
	

	//查询
	public ArrayList<InfoBeans> getInfo(String[] together) {
		// Binds together[0] to infotitle and together[1] to infohref. Rows are read by index: 1
		// title, 2 href, 3 content, 4 type, 5 date, following the zuoweninfo column order. No
		// match gives an empty list.
		ArrayList<InfoBeans> arrayList = new ArrayList<InfoBeans>();
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		String strsql = "select * from zuoweninfo where infotitle = ? and infohref = ?";
		Cursor c = db.rawQuery(strsql, together);
		while (c.moveToNext()) {
			InfoBeans info = new InfoBeans();
			info.strTitle = c.getString(1);
			info.strHref = c.getString(2);
			info.strContent = c.getString(3);
			info.strType = c.getString(4);
			info.strDate = c.getString(5);
			arrayList.add(info);
		}
		c.close();
		db.close();
		return arrayList;
	}
	
	
	//查询符合链接和内容的资讯数量
	public int getCountInfo(String[] together){
		
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		// Binds together[0] to infohref and together[1] to infocontent. This pair differs from the
		// one used by getInfo and deleteInfo, which match title and href.
		String sql = "select * from zuoweninfo where infohref = ? and infocontent = ?";
		Cursor cursor = db.rawQuery(sql, together);
		// The count comes from the cursor over the full select *, not from a count(*) query; 0
		// means no matching row.
		int iResult = cursor.getCount();
		
		cursor.close();
		db.close();
		
		return iResult;
	}

	//删除资讯表
	public int deleteInfo(String[] together) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		int iresult = 0;
		// Deletes every row with the given title and href, not only the first. Returns the number
		// of rows removed, which is 0 when none matched.
		String strWhere = "infotitle = ? and infohref = ?";
		iresult = db.delete("zuoweninfo", strWhere, together);
		db.close();
		return iresult;
	}

	//插入资讯表
	public long insertInfo(String title, String href, String content, String type, String date) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		long row;
		// 第一个参数是表明，第二个参数主要是如果你字段可以为空的，他就会给你塞null来支持，第三个参数就是键值对
		ContentValues cv = new ContentValues();
		cv.put("infotitle", title);
		cv.put("infohref", href);
		cv.put("infocontent", content);
		cv.put("infotype", type);
		cv.put("infodate", date);
		// insert returns the new row's _id, or -1 if the insert fails. Nothing here rejects
		// duplicates; getCountInfo can test for an existing row first.
		row = db.insert("zuoweninfo", null, cv);
		db.close();
		return row;
	}
	
	
	//根据类型查询作文内容
	public ArrayList<ContentBeans> getContent(String[] type) {
		ArrayList<ContentBeans> list = new ArrayList<ContentBeans>();
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		// type[0] is compared exactly with contenttype, which is a TEXT column.
		String sql = "select * from zuowencontent where contenttype = ?";
		Cursor cursor = db.rawQuery(sql, type);
		while (cursor.moveToNext()) {
				ContentBeans content = new ContentBeans();
				// Indices 1 to 8 follow the zuowencontent columns after _id: title, href, content,
				// tips, mark, type, next href, date. Reordering the create statement would shift
				// every one of these reads.
				content.strTitle = cursor.getString(1);
				content.strHref = cursor.getString(2);
				content.strContent = cursor.getString(3);
				content.strTips = cursor.getString(4);
				content.strMark = cursor.getString(5);
				content.strType = cursor.getString(6);
				content.strNextHref = cursor.getString(7);
				content.strDate = cursor.getString(8);
				list.add(content);
		}
		
		cursor.close();
		db.close();
		
		return list;
	}

	//获得查询作文内容内容数量
	public int getContentByMore(String[] together){
		
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		// Binds together[0], [1] and [2] to title, href and type in that order, and returns how
		// many rows match all three. A nonzero result means insertContent would add a duplicate.
		String sql = "select * from zuowencontent where contenttitle = ? and contenthref = ? and contenttype = ?";
		Cursor cursor = db.rawQuery(sql, together);
		int iResult = cursor.getCount();
		
		cursor.close();
		db.close();
		
		return iResult;
	
	}
	
	//删除作文内容表
	public int deleteContent(String[] type) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		int iresult = 0;
		String strWhere = "contenttype = ?";
		// Removes every cached content row of the given type and returns how many were deleted.
		iresult = db.delete("zuowencontent", strWhere, type);
		db.close();
		return iresult;
	}
	
	//插入作文内容表
	public long insertContent(String title, String href, String content, String tips, String mark, String type, String nexthref, String date) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		long row;
		// 第一个参数是表明，第二个参数主要是如果你字段可以为空的，他就会给你塞null来支持，第三个参数就是键值对
		ContentValues cv = new ContentValues();
		cv.put("contenttitle", title);
		cv.put("contenthref", href);
		cv.put("zuowencontent", content);
		cv.put("contenttips", tips);
		cv.put("contentmark", mark);
		cv.put("contenttype", type);
		cv.put("contentnexthref", nexthref);
		cv.put("contentdate", date);
		// Returns the new _id, or -1 on failure; the date and next-href values are stored exactly
		// as passed, with no parsing.
		row = db.insert("zuowencontent", null, cv);
		db.close();
		return row;
	}

	
	
	
	//查询我的写作
	public ArrayList<RecordBeans> getSave() {
		ArrayList<RecordBeans> arrayList = new ArrayList<RecordBeans>();
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		
		String sql = "select * from tab_my_zuowen";
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			RecordBeans record = new RecordBeans();
			// Only columns 1 and 2 are read, so strHref here holds zuowen_content, the saved text,
			// rather than a link.
			record.strTitle = c.getString(1);
			record.strHref = c.getString(2);
			arrayList.add(record);
		}
		
		c.close();
		db.close();
		
		return arrayList;
	}
	
	//删除
	public int deleteSave(int position) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		int iresult = 0;
		String strWhereID;
		// getSave runs this identical query, so a position taken from the list it returned maps to
		// the same row here.
		String sqlID = "select * from tab_my_zuowen";
		Cursor cID = db.rawQuery(sqlID, null);
		// position is in the unsorted full-table result; it is turned into the _id found there.
		// For rows with _id 3, 7 and 9, position 1 deletes _id 7.
		cID.moveToPosition(position);
		// position must lie between 0 and the row count minus 1; otherwise the cursor is not on a
		// row when this read happens.
		int iId = cID.getInt(0);
		String[] id = { ""+iId };
		strWhereID = "_id=?";
		// Deletes by _id, so at most one row is removed and the result is 1 or 0.
		iresult = db.delete("tab_my_zuowen", strWhereID, id);
		db.close();
		cID.close();
		return iresult;
	}
	
	//存储我的随笔
	public long insertSave(String title, String content) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		long row;
		// 第一个参数是表明，第二个参数主要是如果你字段可以为空的，他就会给你塞null来支持，第三个参数就是键值对
		ContentValues cv = new ContentValues();
		cv.put("zuowen_title", title);
		cv.put("zuowen_content", content);
		// Returns the new row's _id, or -1 if the insert fails.
		row = db.insert("tab_my_zuowen", null, cv);
		db.close();
		return row;
	}
	
	
	
	//根据类型查询作文单元
	public ArrayList<UnitBeans> getUnitAll(String[] type) {
		ArrayList<UnitBeans> arrayList = new ArrayList<UnitBeans>();
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		String sql = "select * from unitdata where unittype = ?";
		// type[0] arrives as a string but unittype is an INTEGER column, so SQLite converts the
		// bound text to a number before comparing; for example, "2" matches rows stored with 2.
		Cursor c = db.rawQuery(sql, type);
		while (c.moveToNext()) {
			UnitBeans unit = new UnitBeans();
			unit.strTitle = c.getString(1);
			unit.strHref = c.getString(2);
			// unittype is read back with getInt into iType; the other three fields are read as
			// strings.
			unit.iType = c.getInt(3);
			unit.strDetail = c.getString(4);
			arrayList.add(unit);
		}
		
		c.close();
		db.close();
		
		return arrayList;
	}
	
	//根据ID查询
	public String getUnitDetail(String[] id) {
		
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		String strDetail = "";
		String sql = "select unitdetail from unitdata where _id = ?";
		// id[0] is compared with the integer _id; text such as "5" is converted for the comparison
		// in the same way as unittype.
		Cursor cursor = db.rawQuery(sql, id);
		// An id with no row leaves strDetail empty.
		if(cursor.moveToNext()){
			strDetail = cursor.getString(0);
		}
		
		cursor.close();
		db.close();
		
		return strDetail;
	}
	
	
	//删除作文单元表
	public int deleteUnit(String[] type) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		int iresult = 0;
		String strWhere = "unittype = ?";
		// Clears every unit of the given type and returns the number of rows removed.
		iresult = db.delete("unitdata", strWhere, type);
		db.close();
		return iresult;
	}
	
	//插入作文单元表
	public long insertUnit(String title, String href, int type, String detail) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		long row;
		// 第一个参数是表明，第二个参数主要是如果你字段可以为空的，他就会给你塞null来支持，第三个参数就是键值对
		ContentValues cv = new ContentValues();
		cv.put("unittitle", title);
		cv.put("unithref", href);
		// type goes in through the int overload of ContentValues.put, matching the INTEGER column
		// that getUnitAll reads with getInt.
		cv.put("unittype", type);
		cv.put("unitdetail", detail);
		row = db.insert("unitdata", null, cv);
		db.close();
		return row;
	}
	
	
	
	//查询作文全部搜索记录表
	public ArrayList<RecordBeans> getRecord() {
		ArrayList<RecordBeans> arrayList = new ArrayList<RecordBeans>();
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		// A query with all-null arguments selects every column of every row, the same as select *
		// with no where clause, in no guaranteed order.
		Cursor c = db.query("zuowenrecord", null, null, null, null, null, null);
		while (c.moveToNext()) {
			RecordBeans record = new RecordBeans();
			record.strTitle = c.getString(1);
			record.strHref = c.getString(2);
			record.strOtherHref = c.getString(3);
			arrayList.add(record);
		}
		
		c.close();
		db.close();
		
		return arrayList;
	}
	
	//查询作文搜索记录子表
	public ArrayList<RecordBeans> getRecordByTitle(String[] title) {
		ArrayList<RecordBeans> arrayList = new ArrayList<RecordBeans>();
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		// title[0] is used as a LIKE pattern exactly as given. It matches by substring only if it
		// contains % wildcards, and SQLite's LIKE ignores case for ASCII letters.
		String sql = "select * from zuowenrecord where recordtitle like ?";
		Cursor c = db.rawQuery(sql, title);
		while (c.moveToNext()) {
			RecordBeans record = new RecordBeans();
			record.strTitle = c.getString(1);
			record.strHref = c.getString(2);
			record.strOtherHref = c.getString(3);
			arrayList.add(record);
		}
		
		c.close();
		db.close();
		
		return arrayList;
	}
	
	//插入历史记录
	public long insertRecord(String title, String href, String otherhref) {
		
		// This is the only writer that opens the database with getWritableDatabase; the insert
		// returns the new _id, or -1 on failure.
		SQLiteDatabase db = cacheOpenHelper.getWritableDatabase();
		long row;
		ContentValues cv = new ContentValues();
		cv.put("recordtitle", title);
		cv.put("recordhref", href);
		cv.put("recordotherhref", otherhref);
		row = db.insert("zuowenrecord", null, cv);
		db.close();
		
		return row;
	}
	
	//删除作文搜索记录子表
	public int deleteRecord(String[] title) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		int iresult = 0;
		String strWhere = "recordtitle = ?";
		// Matches the title exactly with =, unlike the LIKE lookup in getRecordByTitle, and
		// removes every row with that title.
		iresult = db.delete("zuowenrecord", strWhere, title);
		db.close();
		return iresult;
	}
	
	
	//根据编号查询作文分类
	public ArrayList<RecordBeans> getType(String[] num) {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		String sql = "select * from zuowentype where typenum = ?";
		Cursor cursor = db.rawQuery(sql, num);
		while (cursor.moveToNext()) {
				RecordBeans record = new RecordBeans();
				// zuowentype rows are returned as RecordBeans: typetitle goes into strTitle,
				// typehref into strHref and typenum into strOtherHref.
				record.strTitle = cursor.getString(1);
				record.strHref = cursor.getString(2);
				record.strOtherHref = cursor.getString(3);
				list.add(record);
		}
		
		cursor.close();
		db.close();
		
		return list;
	}

	//获得查询搜索记录数量
	public int getRecordByMore(String[] together){
		
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		// Counts rows that match both title and href, bound in that order; a nonzero result means
		// insertRecord would add a duplicate.
		String sql = "select * from zuowenrecord where recordtitle = ? and recordhref = ?";
		Cursor cursor = db.rawQuery(sql, together);
		int iResult = cursor.getCount();
		
		cursor.close();
		db.close();
		
		return iResult;
	
	}
	
	//删除作文搜索类型表
	public int deleteType(String[] num) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		int iresult = 0;
		String strWhere = "typenum = ?";
		// Removes every type row with that number and returns how many were deleted.
		iresult = db.delete("zuowentype", strWhere, num);
		db.close();
		return iresult;
	}
	
	//插入作文搜索类型表
	public long insertType(String title, String href, String num) {
		SQLiteDatabase db = cacheOpenHelper.getReadableDatabase();
		long row;
		// 第一个参数是表明，第二个参数主要是如果你字段可以为空的，他就会给你塞null来支持，第三个参数就是键值对
		ContentValues cv = new ContentValues();
		cv.put("typetitle", title);
		cv.put("typehref", href);
		cv.put("typenum", num);
		// num is stored as TEXT, so getType and deleteType match only the identical string; for
		// example, a stored "01" is not matched by "1".
		row = db.insert("zuowentype", null, cv);
		db.close();
		return row;
	}
	
	
}
