/*
 * Stores saved message texts as id and content pairs in a SQLite file named after the current
 * parent id. Callers can insert, list, delete and update entries by id. getInstance creates the
 * helper once and caches it in msInstance.
 */
package com.garveno.utreeparent.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.MessageWordItem;

import java.util.ArrayList;
import java.util.List;

/*
* 用来存储和留言相关的数据库。
 */
public class MessageWordDB extends SQLiteOpenHelper {

    public static final String DB_TABLE = "t_messageWord";
    public static final String DB_NAME = "messageWord";
    public final SQLiteDatabase readDB;
    public final SQLiteDatabase writeDB;

    public static MessageWordDB msInstance;


    public  MessageWordDB(Context context,String name,SQLiteDatabase.CursorFactory factory,int version){
        super(context,name,factory,version);
        writeDB = getWritableDatabase();
        readDB = getReadableDatabase();
    }

    /**
     * Common.PARENT_INFO must be set on the first call: the parent id is read without a null
     * check, and a null there throws NullPointerException. Parent id 42 opens messageWord42.db.
     * Later calls return the cached instance whatever PARENT_INFO holds.
     */
    public static MessageWordDB getInstance(Context context){
        if(msInstance == null)
            msInstance = new MessageWordDB(context,DB_NAME+Common.PARENT_INFO.getParentId()+".db",null,1);

        return msInstance;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Two text columns and no key, so inserting the same id twice stores two rows.
        String sql = "create table " + DB_TABLE
                + "(_messageId varchar,"
                + "content varchar)";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Inserts every item it is given; the id is not checked.
     */
    public void insertMessage(MessageWordItem item){
        ContentValues values = new ContentValues();
        values.put("_messageId",item.getId());
        values.put("content",item.getContent());
        writeDB.insert(DB_TABLE,"",values);
    }

    /**
     * Returns every row in the order SQLite yields them, and an empty list when the table is
     * empty.
     */
    public List<MessageWordItem> queryAll(){
        String sql = "select * from " + DB_TABLE;
        Cursor cursor = readDB.rawQuery(sql,null);
        List<MessageWordItem> items = new ArrayList<>();

        while (cursor.moveToNext()) {
            String qId = cursor.getString(cursor.getColumnIndex("_messageId"));
            String qContent = cursor.getString(cursor.getColumnIndex("content"));

            MessageWordItem item = new MessageWordItem(qId,qContent);
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /**
     * Deletes every row with that id.
     */
    public void deleteMessage(MessageWordItem item){
        String whereClause ="_messageId=?";
        String[] whereArgs={item.getId()};
        writeDB.delete(DB_TABLE,whereClause,whereArgs);
    }

    /**
     * Rewrites the content of all rows with the item's id. If no row matches, nothing is inserted,
     * so an item not yet stored has to be added with insertMessage first.
     */
    public void updateMessage(MessageWordItem item){
        ContentValues values = new ContentValues();
        values.put("_messageId",item.getId());
        values.put("content",item.getContent());
        String whereClause = "_messageId=?";
        String[] whereArgs = {item.getId()};
        writeDB.update(DB_TABLE,values,whereClause,whereArgs);
    }
}
