/*
 * Stores individual chat messages in a SQLite file kept per parent, one row per message, tagged
 * with the chatterId of its conversation. getInstance opens the helper named after the parent id
 * in Common.PARENT_INFO and caches it. setDbNull closes and drops it, so the next getInstance
 * opens the file of whichever parent is current then. Messages are added one at a time, and are
 * read back or deleted by chatterId.
 */
package com.garveno.utreeparent.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.ChatMessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 一组信息详情的数据库
 */

public class MessageChatItemDB extends SQLiteOpenHelper {

    public static final String DB_TABLE = "t_chatItem";
    public static final String DB_NAME = "chatItem";

    /**
     * Both handles are set in the constructor. getReadableDatabase returns the already-open
     * writable database, so both fields refer to the same connection.
     */
    public final SQLiteDatabase readDB;
    public final SQLiteDatabase writeDB;

    public static MessageChatItemDB mInstance;

    /**
     * Opening the database here runs onCreate the first time, when the file does not exist yet.
     */
    public MessageChatItemDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        writeDB = getWritableDatabase();
        readDB = getReadableDatabase();
    }

    /**
     * Returns null if nothing is cached and PARENT_INFO is null. For parent id 42 the file is
     * chatItem42.db. A cached instance is still returned after PARENT_INFO changes, until
     * setDbNull is called.
     */
    public static MessageChatItemDB getInstance(Context context) {

        if (mInstance == null && Common.PARENT_INFO != null) {
            mInstance = new MessageChatItemDB(context, DB_NAME+Common.PARENT_INFO.getParentId()+".db", null, 1);
        }

        return mInstance;

    }

    //清除单例，下次获取时重新创建
    public static void setDbNull(){
        if (mInstance != null) {
            mInstance.close();
        }
        mInstance = null;
    }

    /**
     * create a table
     * @param db
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // No primary key or unique constraint, so each insert adds a row even when the data is
        // identical; isLeft is kept as an integer flag.
        String sql = "create table " + DB_TABLE
                + "(chatterId varchar,"
                + "content varchar,"
                + "photo varchar,"
                + "audio varchar,"
                + "width integer,"
                + "height integer,"
                + "duration integer,"
                + "createTime bigint,"
                + "isLeft integer)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Skips messages whose chatterId is null or empty, so such messages are never stored.
     */
    public void insertChatMessage(ChatMessageItem chatMessageItem) {

        if (!TextUtils.isEmpty(chatMessageItem.getChatterId())) {
            ContentValues values = new ContentValues();
            values.put("chatterId", chatMessageItem.getChatterId());
            values.put("content", chatMessageItem.getContent());
            values.put("photo", chatMessageItem.getPhoto());
            values.put("audio", chatMessageItem.getAudio());
            values.put("width", chatMessageItem.getWidth());
            values.put("height", chatMessageItem.getHeight());
            values.put("duration", chatMessageItem.getDuration());
            values.put("createTime", chatMessageItem.getCreateTime());
            values.put("isLeft", chatMessageItem.getIsLeft());
            writeDB.insert(DB_TABLE, "", values);
        }
    }

    /**
     * Returns every row for the chatter in whatever order SQLite yields them, since there is no
     * ORDER BY, and an empty list when none match. String.valueOf turns a null id into the text
     * "null".
     */
    public List<ChatMessageItem> queryAllChatMessage(String chatterId) {

        String sql = "select * from " + DB_TABLE +
                " where chatterId = ?";
        Cursor cursor = readDB.rawQuery(sql, new String[]{String.valueOf(chatterId)});
        List<ChatMessageItem> messageList = new ArrayList<>();

        while (cursor.moveToNext()) {

            String qChatterId = cursor.getString(cursor.getColumnIndex("chatterId"));
            String qContent = cursor.getString(cursor.getColumnIndex("content"));
            String qPhoto = cursor.getString(cursor.getColumnIndex("photo"));
            String qAudio = cursor.getString(cursor.getColumnIndex("audio"));
            int qWidth = cursor.getInt(cursor.getColumnIndex("width"));
            int qHeight = cursor.getInt(cursor.getColumnIndex("height"));
            int qDuration = cursor.getInt(cursor.getColumnIndex("duration"));//播放时长
            long qCreateTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            int qIsleft = cursor.getInt(cursor.getColumnIndex("isLeft"));

            ChatMessageItem chatMessageItem = new ChatMessageItem(
                    qChatterId,
                    qContent,
                    qPhoto,
                    qAudio,
                    qWidth,
                    qHeight,
                    qDuration,
                    qCreateTime,
                    qIsleft);

            messageList.add(chatMessageItem);
        }

        cursor.close();
        return messageList;
    }

    /**
     * Removes every message row of that chatter.
     */
    public void deleteAllChatMessage(String chatterId) {
        String whereClause = "chatterId=?";
        String[] whereArgs = {
                chatterId
        };
        writeDB.delete(DB_TABLE, whereClause, whereArgs);
    }

}
