/*
 * Process-wide mutable state that screens read and write directly as public statics with no
 * locking: the login token and parent, the file path prefix, the status bar height, unread flags,
 * the child lists and cached lookup lists.
 */
package com.garveno.utreeparent.config;

import com.garveno.utreeparent.model.bean.MedalName;
import com.garveno.utreeparent.model.bean.MessageWordItem;
import com.garveno.utreeparent.model.bean.Parent;
import com.garveno.utreeparent.model.bean.ResponseChildren;
import com.garveno.utreeparent.model.bean.Unread;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局数据：登录信息、未读状态和各页面共用的列表
 */
public class Common {

    /**
     * 登录凭证，随每个接口作为表单字段提交
     */
    public static String TOKEN = "";

    /**
     * Null until a parent is logged in; MainActivity.startChat returns early while it is null.
     */
    public static Parent PARENT_INFO = null;

    /**
     * 阿里云文件地址前缀（登录返回的dPath）
     */
    public static String ALIYUN_HEAD = "";

    public static int STATUS_HEIGHT = 0;

    public static Unread UN_READ = new Unread();

    /**
     * 已绑定和未绑定的孩子，两个列表原地更新
     */
    public static ResponseChildren CHILDREN_LIST = new ResponseChildren();

    static {
        // Both lists exist from class load, so callers can clear and refill them without null
        // checks.
        CHILDREN_LIST.list = new ArrayList<>();
        CHILDREN_LIST.unbindList = new ArrayList<>();
    }

    /**
     * 举报原因（base/selectCommentReason）
     */
    public static List<String> COMPLAIN_LIST = new ArrayList<>();

    public static List<MedalName> MEDAL_NAME_LIST = new ArrayList<>();

    /**
     * 聊天常用语
     */
    public static List<MessageWordItem> DEFAULT_MESSAGE_WORD = new ArrayList<>();

    /**
     * 当前打开的聊天对象id
     */
    public static String MESSAGE_CHATTER_ID = null;
}
