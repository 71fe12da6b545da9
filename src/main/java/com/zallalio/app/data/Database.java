/*
 * Stores saved logins in SQLite, in one userLogin table created by SQLiteOpenHelper on first open.
 * addUser inserts rows, updateUser rewrites them by mobile and refreshes the timestamp, and the
 * readers rebuild LoginUser objects from the first three columns. Mobiles passed in go through
 * CodeUtil.decodeRSA before being stored or matched. deleteUser is the exception and matches its
 * argument as given. Newest-first ordering comes from the millisecond date column.
 */
package com.zallalio.app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallalio.app.network.model.LoginUser;
import com.common.utils.code.CodeUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MyDate";//数据库名
    private static final int VERSION = 1;//数据库版本号
    private static final String TABLE_NAME = "userLogin";//表名
    private static final String MOBILE = "mobile";//手机号码
    private static final String PWD = "pwd";//密码
    private static final String IS_AET = "is_set";//用户是否设置过密码
    private static final String DATE = "date";
    /**
     * Column order mobile, pwd, is_set, date matters: getAllUser and getFistUser use select * and
     * read columns by index 0 to 3. The table has no key or unique constraint on mobile.
     */
    private static final String CREATE_TABLE = "create table " + TABLE_NAME + "("
            + MOBILE + " text,"
            + PWD + " text,"
            + IS_AET + " text,"
            + DATE + " timestamp)";

    public Database(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    public Database(Context context, String name, SQLiteDatabase.CursorFactory factory,
                    int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 添加用户
     *
     * @param user
     */
    public void addUser(LoginUser user) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Stored decoded, so lookups must decode their argument too, as getUser and updateUser do.
        // Calling addUser twice for one mobile leaves two rows.
        values.put(MOBILE, CodeUtil.decodeRSA(user.mobile));
        values.put(PWD, user.handPwd);
        values.put(IS_AET, user.isSet);
        // Epoch milliseconds. The two list queries sort on this column, and updateUser refreshes
        // it so the last-updated user counts as newest.
        values.put(DATE, System.currentTimeMillis());
        db.insert(TABLE_NAME, null, values);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public LoginUser getUser(String userPhone) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the first matching row is turned into a LoginUser; with no match the method returns
        // null.
        Cursor cursor = db.query(TABLE_NAME, new String[]{MOBILE, PWD, IS_AET},
                MOBILE + "=?", new String[]{CodeUtil.decodeRSA(userPhone)}, null, null, null, null);
        LoginUser user = null;
        if (cursor.moveToFirst()) {
            user = new LoginUser(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();

        return user;
    }

    /**
     * 获取所有用户
     *
     * @return
     */
    public List<LoginUser> getAllUser() {
        List<LoginUser> list = new ArrayList<>();
        // Newest first. Each row is also logged with its mobile and raw timestamp (column 3).
        String query = "select * from " + TABLE_NAME + " order by date desc";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        LoginUser user;
        if (cursor.moveToFirst()) {
            do {
                user = new LoginUser(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                Logger.e(cursor.getString(0) + "---" + cursor.getLong(3));
                list.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * 获取最新的一个用户
     *
     * @return LoginUser
     */
    public LoginUser getFistUser() {
        LoginUser user = null;
        String query = "select * from " + TABLE_NAME + " order by date desc limit 1";//添加limi 1的意思就是按日期降序排序后的第一个
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        // With limit 1 the loop runs at most once; an empty table leaves user null.
        if (cursor.moveToFirst()) {
            do {
                user = new LoginUser(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return user;
    }


    /**
     * 删除用户信息
     */
    public void deleteUser(String userPhone) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Closes the database after the delete, which the other methods here do not do.
        db.delete(TABLE_NAME, MOBILE + "=?", new String[]{userPhone});
        db.close();
    }


    /**
     * 更新用户信息
     */
    public void updateUser(LoginUser user) {
        Logger.e("数据库更新");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PWD, user.handPwd);
        values.put(IS_AET, user.isSet);
        values.put(DATE, System.currentTimeMillis());
        // Only pwd, is_set and date change. A mobile with no row updates nothing and inserts
        // nothing.
        db.update(TABLE_NAME, values, MOBILE + "=?", new String[]{CodeUtil.decodeRSA(user.mobile)});
    }
}
