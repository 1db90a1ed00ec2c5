/*
 * Keeps the conversation list for the current parent, in a file named after the parent id. Each
 * chatter has a summary row with the last content, time, unread count and teacher details.
 * updateChatMessage replaces a chatter's row by deleting and re-inserting it, which puts that row
 * last in table order. queryAllChatMessage reverses the order, so the most recently re-inserted
 * chatter comes first. updateChatMessageNewNum edits the row in place and leaves its position
 * unchanged. Instances are cached per parent and reset with setDbNull, as in MessageChatItemDB.
 */
package com.garveno.utreeparent.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.ChatMessage;

import logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description: 信息列表的数据库，适用与聊天记录列表
 */

public class MessageChatListDB extends SQLiteOpenHelper {

    public static final String DB_TABLE = "t_chatList";
    public static final String DB_NAME = "chatList";

    public final SQLiteDatabase readDB;
    public final SQLiteDatabase writeDB;

    public static MessageChatListDB mInstance;

    public MessageChatListDB(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        writeDB = getWritableDatabase();
        readDB = getReadableDatabase();
    }

    /**
     * Returns null when nothing is cached and PARENT_INFO is null; parent id 42 opens
     * chatList42.db.
     */
    public static MessageChatListDB getInstance(Context context) {
        if (mInstance == null && Common.PARENT_INFO != null) {
            mInstance = new MessageChatListDB(context, DB_NAME+Common.PARENT_INFO.getParentId()+".db", null, 1);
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

        // The declared type interger still contains INT, so SQLite gives headTeacher integer
        // affinity. There is no key, so nothing stops several rows from sharing a chatterId.
        String sql = "create table " + DB_TABLE
                + "(chatterId varchar,"
                + "lastContent varchar,"
                + "createTime bigint,"
                + "newMessage integer,"
                + "teacherName varchar,"
                + "phone varchar,"
                + "picPath varchar,"
                + "headTeacher interger,"
                + "remark varchar,"
                + "companyName varchar,"
                + "subjectName varchar)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Does nothing when chatterId is null or empty.
     */
    public void insertChatMessage(ChatMessage chatMessage) {

        if (!TextUtils.isEmpty(chatMessage.getChatterId())) {
            ContentValues values = new ContentValues();
            values.put("chatterId", chatMessage.getChatterId());
            values.put("lastContent", chatMessage.getLastContent());
            values.put("createTime", chatMessage.getCreateTime());
            values.put("newMessage", chatMessage.getNewMessage());
            values.put("teacherName", chatMessage.getTeacherName());
            values.put("phone", chatMessage.getPhone());
            values.put("picPath", chatMessage.getPicPath());
            values.put("headTeacher", chatMessage.getHeadTeacher());
            values.put("remark", chatMessage.getRemark());
            values.put("companyName", chatMessage.getCompanyName());
            values.put("subjectName", chatMessage.getSubjectName());
            writeDB.insert(DB_TABLE, "", values);
        }
    }

    /**
     * Reads all rows without ORDER BY and then reverses them. If rows come back in insertion
     * order, chatters A, B and C inserted in that order are returned as C, B, A.
     */
    public List<ChatMessage> queryAllChatMessage() {

        String sql = "select * from " + DB_TABLE;
        Cursor cursor = readDB.rawQuery(sql, null);
        List<ChatMessage> messageList = new ArrayList<>();

        while (cursor.moveToNext()) {

            String qChatterId = cursor.getString(cursor.getColumnIndex("chatterId"));
            String qTeacherName = cursor.getString(cursor.getColumnIndex("teacherName"));
            String qLastContent = cursor.getString(cursor.getColumnIndex("lastContent"));
            long qCreateTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            int qNewNum = cursor.getInt(cursor.getColumnIndex("newMessage"));
            String qPicPath = cursor.getString(cursor.getColumnIndex("picPath"));
            String qPhone = cursor.getString(cursor.getColumnIndex("phone"));
            int qHeadTeacher = cursor.getInt(cursor.getColumnIndex("headTeacher"));
            String qRemark = cursor.getString(cursor.getColumnIndex("remark"));
            String qCompanyName = cursor.getString(cursor.getColumnIndex("companyName"));
            String qSubjectName = cursor.getString(cursor.getColumnIndex("subjectName"));

            // The constructor takes picPath and phone before headTeacher and teacherName, which is
            // not the column order.
            ChatMessage chatMessage = new ChatMessage(
                    qChatterId,
                    qLastContent,
                    qCreateTime,
                    qNewNum,
                    qPicPath,
                    qPhone,
                    qHeadTeacher,
                    qTeacherName,
                    qRemark,
                    qCompanyName,
                    qSubjectName);
            messageList.add(chatMessage);
        }

        cursor.close();
        Collections.reverse(messageList);//数据库查询出来是先进先出，需要转化先进后出
        return messageList;
    }

    /**
     * Loops over every match and keeps only the last row read, so duplicate rows resolve to the
     * last one. Returns null when no row has that chatterId. The chatterId of the result comes
     * from the argument, not from the column.
     */
    public ChatMessage queryChatMessage(String chatterId) {

        String sql = "select * from " + DB_TABLE +
                " where chatterId = ?";
        Cursor cursor = readDB.rawQuery(sql, new String[]{String.valueOf(chatterId)});
        ChatMessage message = null;

        while (cursor.moveToNext()) {

            String qTeacherName = cursor.getString(cursor.getColumnIndex("teacherName"));
            String qLastContent = cursor.getString(cursor.getColumnIndex("lastContent"));
            long qCreateTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            int qNewNum = cursor.getInt(cursor.getColumnIndex("newMessage"));
            String qPicPath = cursor.getString(cursor.getColumnIndex("picPath"));
            String qPhone = cursor.getString(cursor.getColumnIndex("phone"));
            int qHeadTeacher = cursor.getInt(cursor.getColumnIndex("headTeacher"));
            String qRemark = cursor.getString(cursor.getColumnIndex("remark"));
            String qCompanyName = cursor.getString(cursor.getColumnIndex("companyName"));
            String qSubjectName = cursor.getString(cursor.getColumnIndex("subjectName"));

            message = new ChatMessage(
                    chatterId,
                    qLastContent,
                    qCreateTime,
                    qNewNum,
                    qPicPath,
                    qPhone,
                    qHeadTeacher,
                    qTeacherName,
                    qRemark,
                    qCompanyName,
                    qSubjectName);
        }

        cursor.close();
        return message;
    }

    /**
     * Deletes all rows with the message's chatterId; the other fields of message play no part.
     */
    public void deleteChatMessage(ChatMessage message){
        String whereClause="chatterId=?";
        String[] whereArgs={message.getChatterId()};
        writeDB.delete(DB_TABLE, whereClause, whereArgs);
    }

    /**
     * Deletes and then inserts, rather than updating in place. With an empty chatterId the insert
     * is skipped, so the call only deletes.
     */
    public void updateChatMessage(ChatMessage chatMessage) {
        deleteChatMessage(chatMessage);
        insertChatMessage(chatMessage);
    }

    /**
     * Overwrites every column of the rows matching the chatterId without changing their position.
     * It inserts nothing when no row matches.
     */
    public void updateChatMessageNewNum(ChatMessage chatMessage){
        ContentValues values = new ContentValues();
        values.put("chatterId", chatMessage.getChatterId());
        values.put("lastContent", chatMessage.getLastContent());
        values.put("createTime", chatMessage.getCreateTime());
        values.put("newMessage", chatMessage.getNewMessage());
        values.put("teacherName", chatMessage.getTeacherName());
        values.put("phone", chatMessage.getPhone());
        values.put("picPath", chatMessage.getPicPath());
        values.put("headTeacher", chatMessage.getHeadTeacher());
        values.put("remark", chatMessage.getRemark());
        values.put("companyName", chatMessage.getCompanyName());
        values.put("subjectName", chatMessage.getSubjectName());
        String whereClause="chatterId=?";
        String[] whereArgs={chatMessage.getChatterId()};
        writeDB.update(DB_TABLE, values, whereClause, whereArgs);
        // Reads the whole table again only to log it, so each call costs a full query.
        Logger.error("ddd:"+queryAllChatMessage().toString());
    }
}
